/*
 * Binds one calendar cell: creates its holder from dateView on first use, tags the view with the
 * day's date hash, then shows and binds it for a day or hides it for null.
 */
package unnamed

import android.view.View

class CalendarDayBinder2(val config: DayConfig) {

    var day: CalendarDay? = null
    lateinit var viewContainer: ViewBinder2

    lateinit var dateView: View

    fun bind(day: CalendarDay?) {

        this.day = day

        if (!::viewContainer.isInitialized) {
            viewContainer = config.viewBinder.createHolder(dateView)
        }

        // Kotlin's nullable hashCode gives 0 when the day is null.
        val dayCode = day?.date.hashCode()

        if (viewContainer.view.tag != dayCode) {
            viewContainer.view.tag = dayCode
        }

        if (day != null) {
            if (viewContainer.view.visibility != View.VISIBLE) {
                viewContainer.view.visibility = View.VISIBLE
            }
            config.viewBinder.bindHolder(viewContainer, day)
        } else {
            if (viewContainer.view.visibility != View.GONE) {
                viewContainer.view.visibility = View.GONE
            }
        }
    }
}
