/*
 * Forwards RecyclerView scroll callbacks to optional lambdas and keeps running totals of dx and
 * dy. A lambda left null is simply skipped.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView

class RecyclerScrollListener(
    private val onStateChanged: ((recyclerView: RecyclerView, newState: Int) -> Unit)? = null,
    private val onScrolledTotal: ((dx: Int?, dy: Int?) -> Unit)? = null,
    private val onScrolled: ((recyclerView: RecyclerView, dx: Int, dy: Int) -> Unit)? = null,
) : RecyclerView.OnScrollListener() {

    private var totalDx = 0
    private var totalDy = 0

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        onStateChanged?.invoke(recyclerView, newState)
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // The totals are never reset, so scrolls of 10 then -4 report a totalDy of 6.
        // onScrolledTotal runs before onScrolled.
        totalDx += dx
        totalDy += dy
        onScrolledTotal?.invoke(totalDx, totalDy)
        onScrolled?.invoke(recyclerView, dx, dy)
    }
}
