/*
 * Click handler for a category filter row: flips the row's checkbox and then tells the holder its
 * category changed.
 */
package unnamed

import android.view.View
import android.widget.CheckBox

class CategoryCheckboxClickListener(private val view: View, private val holder: CategoryHolder) : View.OnClickListener {
    override fun onClick(v: View?) {
        view.findViewById<CheckBox>(R.id.item_offers_filter_category_checkbox).apply {
            // Reads the current state before writing it, so each click inverts it.
            isChecked = !view.findViewById<CheckBox>(R.id.item_offers_filter_category_checkbox).isChecked
            holder.onCategoryChanged(holder.category)
        }
    }
}
