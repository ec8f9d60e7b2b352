/*
 * Sealed base extending DefaultLayer, with DefaultOption as its nested singleton case.
 */
package unnamed

sealed class BaseOption : DefaultLayer() {
    object DefaultOption : BaseOption()
}
