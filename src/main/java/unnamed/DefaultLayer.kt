/*
 * Open, empty UiEvent subclass that event types such as SealedScreenState extend.
 */
package unnamed

open class DefaultLayer : UiEvent()
