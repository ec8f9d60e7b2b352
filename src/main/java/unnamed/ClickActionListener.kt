/*
 * Click listener that sends every click to the holder's fragment as onDayClick with the one
 * calendar day it was built for.
 */
package unnamed

import android.view.View
import com.kizitonwose.calendarview.model.CalendarDay

internal class ClickActionListener(private val holder: CalendarDayBinder, private val item: CalendarDay) : View.OnClickListener {

    override fun onClick(v: View) {
        holder.fragment.onDayClick(item)
    }
    
}
