/*
 * List item that shows a month header for cashback transactions. Binding picks a formatter by year
 * and writes the text into the header view, and isSameItem treats two headers as the same when
 * both layout and date match.
 */
package unnamed

import android.view.View
import android.widget.TextView
import org.joda.time.DateTime

class MonthHeaderItem(
    private val date: DateTime
) : AdapterItem() {

    override fun getLayoutId(): Int = R.layout.item_cashback_transactions_require_header

    fun bindView(view: View) {
        // A date in the current year shows only the month, and a date in any other year also shows
        // the year.
        val formatter = if (date.isThisYear()) MonthOnlyFormatter else MonthYearFormatter
        view.findViewById<TextView>(R.id.item_cashback_transactions_date_header_text_view).text = formatter(date)
    }

    override fun bind(viewHolder: ItemViewHolderBase, position: Int) {
        bindView(viewHolder.containerView)
    }

    fun isSameItem(otherItem: Item<*>?): Boolean {
        return otherItem != null
                && getLayoutId() == otherItem.getLayoutId()
                && date == (otherItem as? MonthHeaderItem)?.date
    }

    private object MonthYearFormatter : Function1<DateTime, String> {
        override fun invoke(date: DateTime): String {
            return date.monthYearFormat()
        }
    }

    private object MonthOnlyFormatter : Function1<DateTime, String> {
        override fun invoke(date: DateTime): String {
            return date.onlyMonthFormat()
        }
    }
}
