/*
 * Runnable that, when run, takes the adapter from the layout manager's V and calls y() on it as a
 * CalendarAdapter.
 */
package unnamed

import com.kizitonwose.calendarview.ui.CalendarLayoutManager

class CalendarRefreshRunnable(
    val layoutManager: CalendarLayoutManager
) : Runnable {

    override fun run() {
        val adapter = layoutManager.V.adapter
        // A missing adapter ends the run with a NullPointerException before the cast is tried.
        if (null == adapter) throw NullPointerException("null cannot be cast to non-null type com.kizitonwose.calendarview.ui.CalendarAdapter")
        (adapter as CalendarAdapter<*>).y()
    }
}
