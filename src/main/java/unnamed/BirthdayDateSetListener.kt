/*
 * Writes the date chosen in a date dialog into the birthday input, then revalidates that input.
 */
package unnamed

import android.app.DatePickerDialog
import android.widget.DatePicker
import com.redmadrobot.app.view.basetextinput.BaseTextInputView
import org.joda.time.DateTime

internal class BirthdayDateSetListener(private val host: UserDataFillView) : DatePickerDialog.OnDateSetListener {
	/**
	 * The picker's month is zero-based and gets +1 for the date call, so March arrives as 2 and
	 * becomes 3.
	 */
	override fun onDateSet(picker: DatePicker, year: Int, month: Int, day: Int) {
		(host.findViewByResId(R.id.fragment_user_data_fill_input_birthday) as BaseTextInputView).setText(DateTime()
			.withDate(year, month + 1, day)
			.shortFormat()
		)
		(host.findViewByResId(R.id.fragment_user_data_fill_input_birthday) as BaseTextInputView).inputEditorDelegate.apply {
			val currentInputValidator = inputValidator
			// Revalidation is skipped when the input has no validator set.
			if (currentInputValidator != null) {
				this.performValidation(currentInputValidator, true)
			}
		}
	}
}
