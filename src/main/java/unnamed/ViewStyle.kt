/*
 * Immutable display flags plus optional links to parent, primary and secondary styles. When
 * primaryStyle and secondaryStyle are not given, they take parentStyle, so a style built with only
 * a parent uses it for both.
 */
package unnamed

class ViewStyle(
    val hasTitle: Boolean = true,

    val hasSubtitle: Boolean = true,

    val hasIcon: Boolean = false,
    val hasBadge: Boolean = false,
    val hasDivider: Boolean = false,

    val parentStyle: ViewStyle? = null,
    val isVisible: Boolean = true,

    // Falls back to parentStyle when not given
    val primaryStyle: ViewStyle? = parentStyle,

    // Falls back to parentStyle when not given
    val secondaryStyle: ViewStyle? = parentStyle,

    val isCompact: Boolean = false,
) {

    /**
     * The presets are built once. FULL differs from DEFAULT only in isCompact, and INHERITED turns
     * off title and subtitle and points all three style links at DEFAULT.
     */
    companion object {
        val DEFAULT = ViewStyle(isVisible = true)
        val FULL = ViewStyle(isVisible = true, isCompact = true)
        val INHERITED = ViewStyle(
            hasTitle = false, hasSubtitle = false,
            hasIcon = false, hasBadge = false,
            hasDivider = false, isCompact = false,
            isVisible = true, parentStyle = DEFAULT, primaryStyle = DEFAULT,
            secondaryStyle = DEFAULT
        )
    }
}
