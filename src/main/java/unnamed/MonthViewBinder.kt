/*
 * Binds a calendar month header. The title is a month name from string resources, inflected by
 * CaseInflector into the nominative form and then capitalized, followed by the year. A row of
 * localized short weekday names forms the legend.
 */
package unnamed

import android.view.View
import android.widget.TextView
import com.kizitonwose.calendarview.model.CalendarMonth
import java.time.Month
import java.time.format.TextStyle
import java.util.Locale

class MonthViewBinder(
    private val fragment: CalendarBottomDialogFragment,
) : ViewBinder<MonthViewHolder> {

    override fun createView(view: View) = MonthViewHolder(view)

    override fun bindView(container: MonthViewHolder, month: CalendarMonth) {
        // requireContext throws if the fragment is not attached, so binding needs an attached
        // fragment.
        val context = fragment.requireContext()

        // Fills the legend with short upper-case day names of the first week
        fun MonthViewHolder.bindDaysLegend() {
            // The first week sets the legend order: day i fills child i of legendContainer.
            // Children that are missing or are not TextViews are skipped, and the default locale
            // shapes both the name and its upper-casing.
            val daysOfWeek = month.days.first()
            for ((index, dayOfWeek) in daysOfWeek.withIndex()) {
                val text = dayOfWeek.date.dayOfWeek.getDisplayName(
                    TextStyle.SHORT,
                    Locale.getDefault(),
                )
                (legendContainer.getChildAt(index) as? TextView)?.text = text.uppercase(Locale.getDefault())
            }
        }

        // Each month maps to its own string resource, with DECEMBER handled by the else branch.
        // replaceFirstChar capitalizes only the first character, so "january" would become
        // "January".
        val uppercaseMonth = (
            CaseInflector.inflect(
                when (month.yearMonth.month) {
                    Month.JANUARY -> context.getString(2131886607)
                    Month.FEBRUARY -> context.getString(2131886606)
                    Month.MARCH -> context.getString(2131886610)
                    Month.APRIL -> context.getString(2131886603)
                    Month.MAY -> context.getString(2131886611)
                    Month.JUNE -> context.getString(2131886609)
                    Month.JULY -> context.getString(2131886608)
                    Month.AUGUST -> context.getString(2131886604)
                    Month.SEPTEMBER -> context.getString(2131886614)
                    Month.OCTOBER -> context.getString(2131886613)
                    Month.NOVEMBER -> context.getString(2131886612)
                    else /* Month.DECEMBER */ -> context.getString(2131886605)
                },
                NominativeInflection,
            )
        ).replaceFirstChar { it.titlecase(Locale.getDefault()) }

        // The title is the month name, a space, then the year number.
        container.monthTitle.text = "$uppercaseMonth ${month.year}"
        container.bindDaysLegend()
    }
}
