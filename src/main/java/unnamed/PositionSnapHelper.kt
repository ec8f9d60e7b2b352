/*
 * With START gravity, both the snap target and the snap distance are measured from the list's
 * padded start. Any other gravity falls back to LinearSnapHelper's centring.
 */
package unnamed

import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Snaps a horizontal list so that an item lines up with its start edge (Gravity.START), or with
 * its centre for any other gravity.
 */
class PositionSnapHelper(private val gravity: Int) : LinearSnapHelper() {

    fun attachTo(recyclerView: RecyclerView) = attachToRecyclerView(recyclerView)

    override fun calculateDistanceToFinalSnap(layoutManager: RecyclerView.LayoutManager, targetView: View): IntArray? {
        if (gravity != Gravity.START) return super.calculateDistanceToFinalSnap(layoutManager, targetView)
        val helper = OrientationHelper.createHorizontalHelper(layoutManager)
        // Scrolls horizontally by the child's offset from the padded start; for example, a child
        // starting at 120 with padding 16 needs 104. The vertical distance is always 0.
        return intArrayOf(helper.getDecoratedStart(targetView) - helper.startAfterPadding, 0)
    }

    override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
        if (gravity != Gravity.START) return super.findSnapView(layoutManager)
        val helper = OrientationHelper.createHorizontalHelper(layoutManager)
        // Picks the attached child whose start is nearest the padded start; with no children it
        // returns null.
        return (0 until layoutManager.childCount).mapNotNull { layoutManager.getChildAt(it) }
            .minByOrNull { Math.abs(helper.getDecoratedStart(it) - helper.startAfterPadding) }
    }
}
