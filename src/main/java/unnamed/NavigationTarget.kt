/*
 * Names two kinds of navigation destination: a fragment or a bottom dialog.
 */
package unnamed

enum class NavigationTarget {
    FRAGMENT,
    BOTTOM_DIALOG
}
