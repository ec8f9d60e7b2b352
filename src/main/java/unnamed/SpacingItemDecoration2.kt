/*
 * Adds spacing around items in a BannersAdapter list. The sides that get space come from the first
 * rule whose itemClass equals the item's exact class, so subclasses do not match.
 */
package unnamed

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration2 : RecyclerView.ItemDecoration {
    private val topSpacing: Int
    private val leftSpacing: Int
    private val rightSpacing: Int
    private val bottomSpacing: Int
    val targetItemParams: List<SpacingRule>

    /**
     * Horizontal spacing goes to left and right, vertical spacing to top and bottom. For example,
     * (8, 16, rules) gives left = right = 8 and top = bottom = 16.
     */
    constructor(horizontalSpacing: Int, verticalSpacing: Int, targetItemParams: List<SpacingRule>) {
        topSpacing = verticalSpacing
        leftSpacing = horizontalSpacing
        rightSpacing = horizontalSpacing
        bottomSpacing = verticalSpacing
        this.targetItemParams = targetItemParams
    }

    constructor(spacing: Int, targetItemParams: List<SpacingRule>) {
        topSpacing = spacing
        leftSpacing = spacing
        rightSpacing = spacing
        bottomSpacing = spacing
        this.targetItemParams = targetItemParams
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val viewHolder = parent.getChildViewHolder(view)
        if (parent.adapter !is BannersAdapter<*>) return
        // An item with no bound model gets no offsets; a holder that is not an ItemViewHolder
        // makes the cast throw.
        val item = (viewHolder as ItemViewHolder).item ?: return
        val itemParams = targetItemParams.firstOrNull { rule -> rule.itemClass == item::class.java } ?: return
        // Unflagged sides keep whatever outRect already holds, so a rule with only top set yields
        // just top = 16 in the example above.
        if (itemParams.top) outRect.top = topSpacing
        if (itemParams.left) outRect.left = leftSpacing
        if (itemParams.right) outRect.right = rightSpacing
        if (itemParams.bottom) outRect.bottom = bottomSpacing
    }
}
