/*
 * Caches the day text and today-dot views of one calendar cell.
 */
package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import java.time.LocalDate

internal class CalendarDayViewHolder(view: View) : ViewBinder2(view) {
    val dayText: TextView = view.findViewById(R.id.calendar_day_layout_day_text)
    val todayDot: ImageView = view.findViewById(R.id.calendar_day_layout_today_dot)
    /**
     * Read once at construction, so a holder kept past midnight still compares against the earlier
     * date.
     */
    val today = LocalDate.now()
}
