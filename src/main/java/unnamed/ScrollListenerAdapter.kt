/*
 * Turns a lambda into a RecyclerView scroll listener, passing on each onScrolled call with the
 * same view and deltas.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView

open class ScrollListenerAdapter(
    private val onScrolled: (RecyclerView, Int, Int) -> Unit
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        onScrolled.invoke(recyclerView, dx, dy)
    }
}
