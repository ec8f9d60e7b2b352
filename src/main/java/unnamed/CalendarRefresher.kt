/*
 * When run, passes the held view to CalendarView.u0 and calls y on the result.
 */
package unnamed

import com.kizitonwose.calendarview.CalendarView

class CalendarRefresher(val view: CalendarView) : Runnable {
    override fun run() {
        CalendarView.u0(view).y()
    }
}
