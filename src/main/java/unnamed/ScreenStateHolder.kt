/*
 * Shorter name for ScreenStateController, with the same type parameter.
 */
package unnamed

typealias ScreenStateHolder<T> = ScreenStateController<T>
