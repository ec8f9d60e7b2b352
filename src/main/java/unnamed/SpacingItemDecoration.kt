/*
 * Gives each item spacing on the left, right and bottom; only the item at adapter position 0 also
 * gets top spacing, and only when includeTop is true.
 */
package unnamed

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration(
    private val spacing: Int,
    private val includeTop: Boolean = true
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        with(outRect) {
            left = spacing
            right = spacing
            bottom = spacing
            // With spacing 8, the first item gets 8 above it, and each gap between items is 8 from
            // the bottom offset alone.
            if (parent.getChildAdapterPosition(view) == 0 && includeTop) {
                top = spacing
            }
        }
    }
}
