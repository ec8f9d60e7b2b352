/*
 * Runnable that asks the scroll view to scroll the currently focused view into view when it is
 * overlapped, and does nothing when findFocus returns null.
 */
package unnamed

import com.redmadrobot.app.view.scroll_view.AutoScrollingNestedScrollView

class FocusedViewScroller(private val scrollView: AutoScrollingNestedScrollView) : Runnable {

    override fun run() {
        scrollView.findFocus()?.let {
            scrollView.scrollIfOverlapped(it)
        }
    }
}
