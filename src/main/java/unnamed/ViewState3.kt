/*
 * Optional leading and trailing parts with visible and enabled flags; DEFAULT is hidden, disabled,
 * empty.
 */
package unnamed

class ViewState3(
    val leading: rx6?,
    val trailing: px6?,
    val visible: Boolean,
    val enabled: Boolean = false,
) {
    companion object {
        val NONE: ViewState3? = null
        val DEFAULT = ViewState3(leading = null, trailing = null, visible = false)
    }
}
