/*
 * A list row that shows how many filters are selected and has a clear button, which is enabled and
 * colored as active only when count is above zero and calls clearListener when tapped.
 */
package unnamed

import android.widget.TextView

class SelectedFiltersBarItem(
    val count: Int,
    val clearListener: () -> Unit,
) : AdapterItem() {
    override val layoutRes: Int
        get() = 2131558612

    /**
     * Derived from the layout resource, so every instance of this row shares one id.
     */
    override val itemId: Long
        get() = layoutRes.toLong()

    override fun bind(holder: ItemViewHolder, position: Int) {
        val root = (holder as ViewContainerHolder).itemView
        with(root) {
            val mainText = root.findViewById<TextView>(R.id.item_offers_filter_categories_option_bar_selected_text)
            mainText.text = context.getString(2131886771, count)

            val clearButton = root.findViewById<TextView>(R.id.item_offers_filter_categories_option_bar_clear_button)
            // A count of zero disables the button, so only a positive count lets a tap reach
            // clearListener.
            clearButton.isEnabled = count > 0
            val colorId = if (clearButton.isEnabled) 2131099846 else 2131099842
            clearButton.setTextColor(ColorCompat.getColor(clearButton.context, colorId))
            clearButton.throttleClick {
                clearListener()
            }
        }
    }
}
