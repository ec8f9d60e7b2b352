/*
 * Turns a click into a toggle of the checkbox's checked flag, then reports the new value to its
 * checkboxClickListener.
 */
package unnamed

import android.view.View
import com.redmadrobot.app.view.FilterCheckboxView

internal class FilterCheckboxClickListener(private val checkbox: FilterCheckboxView) : View.OnClickListener {

    override fun onClick(v: View) {
        checkbox.checked = !checkbox.checked
        checkbox.checkboxClickListener.invoke(checkbox.checked)
    }
}
