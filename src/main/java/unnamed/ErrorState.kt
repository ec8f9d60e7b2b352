/*
 * Wraps the Throwable of a failure as a UI event.
 */
package unnamed

open class ErrorState(val error: Throwable) : UiEvent()
