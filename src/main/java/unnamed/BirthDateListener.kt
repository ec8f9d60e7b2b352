/*
 * Puts the date picked in a date picker dialog into the fragment's birth date confirmation input,
 * written in short format.
 */
package unnamed

import android.app.DatePickerDialog
import android.widget.DatePicker
import com.redmadrobot.app.view.basetextinput.BaseTextInputView
import org.joda.time.DateTime

class BirthDateListener(private val fragment: BirthDateBottomDialogFragment) : DatePickerDialog.OnDateSetListener {

    override fun onDateSet(picker: DatePicker?, year: Int, month: Int, day: Int) {
        // requireView throws if the fragment has no view, so a date set after the view is gone
        // fails here.
        val dateInput = fragment.requireView().findViewById(
            R.id.fragment_birth_date_confirmation_date_input
        ) as BaseTextInputView
        // DatePicker months are zero-based, DateTime months start at 1
        dateInput.setText(
            DateTime().withDate(year, month + 1, day).shortFormat()
        )
    }
}
