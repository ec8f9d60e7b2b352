/*
 * Creates item views of type T from a parent and fills them from a CalendarMonth.
 */
package unnamed

import com.kizitonwose.calendarview.model.CalendarMonth

import android.view.View

interface ViewBinder<T : ViewBinder2> {
    fun createView(parent: View): T

    fun bindView(view: T, item: CalendarMonth)
}
