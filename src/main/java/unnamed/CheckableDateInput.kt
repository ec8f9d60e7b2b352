package unnamed

import android.widget.Checkable

/**
 * Checkable date input view.
 */
interface CheckableDateInput : Checkable {

    /**
     * The listener receives the validity flag, with day and year as strings.
     */
    fun setOnDateChangeListener(listener: (isValid: Boolean, day: String, year: String?) -> Unit): Unit

    fun setOnCheckedClickListener(listener: (view: CheckableDateInput) -> Unit): Unit

    /**
     * Back to the unchecked state, before another item of the group is checked.
     */
    fun resetState()
}
