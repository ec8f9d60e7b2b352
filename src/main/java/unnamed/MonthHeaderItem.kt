package unnamed

import android.view.View
import android.widget.TextView
import org.joda.time.DateTime

class MonthHeaderItem(
    private val date: DateTime
) : AdapterItem<ItemViewHolder>(), ViewClickCallback {

    override val layoutId: Int
        get() = R.layout.item_cashback_transactions_require_header

    override fun bindView(view: View) {
        // Dates in the current year show only the month; other years include the year.
        val formatter = if (isThisYear(date)) MonthOnlyFormatter else MonthYearFormatter
        view.findViewById<TextView>(R.id.item_cashback_transactions_date_header_text_view).text = formatter(date)
    }

    /**
     * Binds through the holder's container view.
     */
    override fun bind(viewHolder: ItemViewHolder, position: Int) {
        bindView(viewHolder.containerView)
    }

    /**
     * Items of another type never match, since the cast yields null and date is non-null.
     */
    override fun isSameItem(otherItem: AdapterItem<*>?): Boolean {
        return otherItem != null
                && layoutId == otherItem.layoutId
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
