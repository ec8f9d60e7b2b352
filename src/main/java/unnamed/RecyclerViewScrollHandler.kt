/*
 * Any dy of zero or less counts as scrolling up. For example, dy = 0 calls onScrollUp.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView

class RecyclerViewScrollHandler(
    private val onScrollDown: (() -> Unit)?,
    private val onScrollUp: (() -> Unit)?)
  : (RecyclerView, Int, Int) -> Unit {

  override fun invoke(view: RecyclerView, dx: Int, dy: Int) {
    if (dy > 0) onScrollDown?.invoke() else onScrollUp?.invoke()
  }
}
