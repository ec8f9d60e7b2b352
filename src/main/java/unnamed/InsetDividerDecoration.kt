/*
 * Draws a divider under each visible RecyclerView row except the last one. Each divider starts 52
 * dp from the left edge and runs to the list's full width. Every item also gets top spacing equal
 * to the divider's height.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class InsetDividerDecoration(private val divider: Drawable) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // The top offset is applied to every item, including the first. This makes the gap above a
        // row line up with the divider drawn under the row before it.
        outRect.top = divider.intrinsicHeight
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = 52.dpToPxInt()
        val right = parent.width

        val childCount = parent.childCount - 1 // don't draw divider for last child
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)

            // Adding translationY makes the divider follow a row that is visually shifted. With
            // zero or one child, the loop runs zero times.
            val top = child.bottom + child.translationY.toInt()
            val bottom = top + divider.intrinsicHeight
            divider.setBounds(left, top, right, bottom)
            divider.draw(c)
        }
    }
}
