/*
 * Gives ViewVisibilityAnimator a second name that screens use for it.
 */
package unnamed

typealias StateVisibilitySwitcher<T> = ViewVisibilityAnimator<T>
