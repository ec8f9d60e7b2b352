/*
 * Draws a divider under chosen RecyclerView items using the theme's listDivider drawable. The
 * drawable is resolved once when the decoration is built. Each onDraw pass turns the optional
 * padding resources into pixels and clips the canvas to that horizontal span and the list's
 * vertical padding. It then draws the divider along the bottom edge of each visible child whose
 * adapter position the predicate accepts.
 */
package unnamed

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt

class DividerDecoration(
    context: Context,
    private val startPadding: Int? = R.dimen.basePaddings4x,
    private val endPadding: Int? = R.dimen.basePaddings4x,
    private val isNeedDrawDivider: (position: Int) -> Boolean
) : RecyclerView.ItemDecoration() {

    private val bounds = Rect()
    private val divider: Drawable = context.obtainStyledAttributes(ATTRS).let { array ->
        try {
            // Throws if the theme defines no listDivider; alpha 100 out of 255 makes the divider
            // partly transparent.
            requireNotNull(array.getDrawable(0)).also { divider -> divider.alpha = 100 }
        } finally {
            array.recycle()
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        canvas.save()

        val startPadding = startPadding?.let { parent.context.resources.getDimensionPixelOffset(it) } ?: 0
        val endPadding = endPadding?.let { parent.context.resources.getDimensionPixelOffset(it) } ?: 0
        val left = startPadding
        val right = parent.width - endPadding

        canvas.clipRect(
            left, parent.paddingTop, right, parent.height - parent.paddingBottom
        )
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val childPosition = parent.getChildAdapterPosition(child)
            // Children with no adapter position get no divider.
            if (childPosition == RecyclerView.NO_POSITION || !isNeedDrawDivider(childPosition)) continue
            else {
                parent.layoutManager!!.getDecoratedBoundsWithMargins(child, bounds)
                // Adding translationY keeps the divider attached to items while they animate.
                val bottom = bounds.bottom + child.translationY.roundToInt()
                val top = bottom - divider.intrinsicHeight
                divider.setBounds(left, top, right, bottom)
                divider.draw(canvas)
            }

        }
        // Restores the canvas state saved at the start, so the clip does not affect later drawing.
        canvas.restore()
    }

    companion object {
        private val ATTRS = intArrayOf(android.R.attr.listDivider)
    }
}
