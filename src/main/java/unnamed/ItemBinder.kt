/*
 * Makes T holders from views and binds each CalendarDay to one.
 */
package unnamed

import android.view.View
import com.kizitonwose.calendarview.model.CalendarDay

interface ItemBinder<T : ViewBinder2> {
    fun createHolder(view: View): T
    fun bindHolder(holder: T, item: CalendarDay)
}
