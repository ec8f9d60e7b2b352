/*
 * Holds the month title and weekday legend views, looked up by id.
 */
package unnamed

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

class MonthViewHolder(view: View) : ViewBinder2(view) {
    val monthTitle: TextView = view.findViewById(2131361987)
    val legendContainer: LinearLayout = view.findViewById(2131361979)
}
