/*
 * Binds one calendar cell. Days outside the shown month get a hidden number. Days of the month get
 * their number, a dot when the date is today, and colors that mark the range chosen in the
 * fragment. The range ends are read from the fragment on every bind, so rebound cells reflect the
 * latest selection.
 */
package unnamed

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.DayOwner

internal class CalendarDayBinder(
    val fragment: CalendarBottomDialogFragment
) : ItemBinder<CalendarDayViewHolder> {

    override fun createHolder(view: View): CalendarDayViewHolder {
        return CalendarDayViewHolder(view)
    }

    override fun bindHolder(container: CalendarDayViewHolder, day: CalendarDay) {
        // Despite its name, this is the view's Context, used only to resolve colors.
        val calendar = container.view.context
        val startDate = fragment.startDate
        val endDate = fragment.endDate

        // INVISIBLE rather than GONE, so the cell keeps its space in the grid.
        container.dayText.visibility = if (day.owner == DayOwner.THIS_MONTH) View.VISIBLE else View.INVISIBLE

        if (day.owner == DayOwner.THIS_MONTH) {
            with(container) {
                val item = day.date
                dayText.text = item.dayOfMonth.toString()
                todayDot.visibility = if (item == today) View.VISIBLE else View.GONE

                // A date is selected if it equals either end or lies strictly between them. For
                // example, with start on the 3rd and end on the 7th, the 5th gets white on black;
                // with only a start set, just that day is marked.
                val (textColor, background) = if (startDate != null && item.isEqual(startDate)
                    || endDate != null && item.isEqual(endDate)
                    || startDate != null && endDate != null && item.isAfter(startDate) && item.isBefore(endDate)
                ) {
                    Pair(
                        Color.WHITE,
                        calendar.getColorCompat(R.color.black)
                    )
                } else if (item > today) {
                    // Unselected future days get muted text; today and earlier days get black
                    // text.
                    Pair(
                        calendar.getColorCompat(R.color.black_500),
                        calendar.getColorCompat(R.color.white)
                    )
                } else {
                    Pair(
                        Color.BLACK,
                        calendar.getColorCompat(R.color.white)
                    )
                }

                dayText.setTextColor(textColor)

                // The dot takes the text color, so it stays visible on the black selected
                // background.
                todayDot.imageTintList = ColorStateList.valueOf(textColor)

                dayText.backgroundTintList = ColorStateList.valueOf(background)
            }
        }

        // Set for every cell, including hidden days of other months.
        container.view.setOnClickListener(ClickActionListener(this, day))
    }
}
