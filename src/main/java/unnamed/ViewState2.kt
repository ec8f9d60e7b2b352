package unnamed

/**
 * Pages of a paged screen: each page's layout id and whether it has been shown, the page shown,
 * and whether it is the last one.
 */
class ViewState2(
    val screens: List<ScreenItem>,
    val selectedPage: Int = 0,
    val isLastPage: Boolean = false
) {
    class ScreenItem(val id: Int, var selected: Boolean = false)
}
