package unnamed

import android.view.View

class ClickActionListener(private val holder: CalendarDayBinder, private val item: CalendarDayItem) : View.OnClickListener {

    override fun onClick(v: View) {
        // Routes the tap to the holder's fragment with this day's item.
        CalendarBottomDialogFragment.onDayClick(holder.fragment, item)
    }
    
}
