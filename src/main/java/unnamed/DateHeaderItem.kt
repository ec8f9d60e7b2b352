/*
 * A list header item that shows a date, and leaves out the year when the date falls in the current
 * year.
 */
package unnamed

import android.widget.TextView
import org.joda.time.DateTime

class DateHeaderItem(val date: DateTime) : AdapterItem() {
    val layoutRes: Int
        get() = R.layout.item_mir_pass_operation_header

    override fun getLayoutId() = layoutRes

    /**
     * Two headers match only when the other item uses the same layout and is a DateHeaderItem with
     * an equal date.
     */
    fun isSameItem(item: Item<*>?): Boolean {
        return item != null && layoutRes == item.getLayoutId()
                && (item as? DateHeaderItem)?.date == date
    }

    override fun bind(viewHolder: ItemViewHolderBase, position: Int) {
        val text = if (date.isThisYear()) date.dayMonthFormat() else date.dayMonthYearFormat()
        viewHolder.containerView.findViewById<TextView>(R.id.item_mir_pass_operation_header).text = text
    }
}
