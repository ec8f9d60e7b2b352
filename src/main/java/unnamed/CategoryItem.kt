/*
 * Adapter item that shows one offer category as a label whose colours follow the mutable isChecked
 * flag. Binding recolours the label, sets its text to the category name and sends clicks to
 * onCategoryClick with this category; a changed flag shows only after a rebind.
 */
package unnamed

import androidx.core.content.ContextCompat
import com.redmadrobot.app.view.LabelView
import com.redmadrobot.domain.model.offer.OfferCategory

data class CategoryItem(
    val category: OfferCategory,
    var isChecked: Boolean,
    val onCategoryClick: (OfferCategory) -> Unit
) : AdapterItem() {
    override fun getLayoutId(): Int {
        return 2131558575
    }

    override fun bind(holder: ItemViewHolderBase, position: Int) {
        val viewHolder = holder as ItemViewHolder
        applyColors(viewHolder)
        viewHolder.itemView.findViewById<LabelView>(R.id.item_category_label_view).setText(category.name)
        viewHolder.itemView.findViewById<LabelView>(R.id.item_category_label_view).setOnClickListener {
            onCategoryClick(category)
        }
    }

    /**
     * Uses the category id, widened to Long, as the item id.
     */
    override fun getItemId(): Long {
        return category.id.toLong()
    }

    private fun applyColors(holder: ItemViewHolder) {

        // Подготовка цветов фона и текста
        val (bgColorRes, textColorRes) = if (isChecked) {
            Pair(2131099660, android.R.color.white)
        } else {
            Pair(android.R.color.white, android.R.color.black)
        }

        holder.itemView.findViewById<LabelView>(R.id.item_category_label_view).setBackgroundColor(
            ContextCompat.getColor(
                holder.itemView.context, bgColorRes
            )
        )
        holder.itemView.findViewById<LabelView>(R.id.item_category_label_view).setTextColor(
            ContextCompat.getColor(
                holder.itemView.context, textColorRes
            )
        )
    }
}
