/*
 * List item for a paging failure: binding wires the retry button to onRetry and styles the button
 * and its card root from the dp-based constructor values, converted to pixels at bind time.
 */
package unnamed

import android.view.ViewGroup
import kotlinx.android.synthetic.main.item_paging_error.view.*

data class PagingErrorItem(
    val onRetry: () -> Unit,
    val backgroundColor: Int = android.R.color.white,
    val marginBottomDp: Int = 0,
    val paddingVerticalDp: Int = 9,
    val cornerRadiusDp: Float = 0f,
    val elevationDp: Float = 0f
) : AdapterItem() {

    override fun getLayoutId() = R.layout.item_paging_error

    // The layout id doubles as the item id, so every PagingErrorItem shares one id.
    override fun getItemId(): Long = R.layout.item_paging_error.toLong()

    override fun bind(holder: ItemViewHolderBase, position: Int) {
        with(holder.itemView) {
            item_paging_error_repeat_button.setOnRetryClickListenerWithoutLoader(onRetry)
            item_paging_error_repeat_button.setBackground(backgroundColor)
            item_paging_error_repeat_button.setPadding(
                0,
                paddingVerticalDp.dpToPxInt(),
                0,
                paddingVerticalDp.dpToPxInt()
            )
            // backgroundColor is a color resource id, resolved through the context for the card.
            item_paging_error_root.setCardBackgroundColor(context.getColor(backgroundColor))
            (item_paging_error_root.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = marginBottomDp.dpToPxInt()
            item_paging_error_root.cardElevation = elevationDp.dpToPx()
            item_paging_error_root.radius = cornerRadiusDp.dpToPx()
        }
    }

}
