/*
 * Builds and shows a date dialog that opens on today's date, with custom positive and negative
 * button labels, a bounded selectable range and an optional dismiss listener.
 */
package unnamed

import android.app.DatePickerDialog
import android.content.Context
import android.content.DialogInterface
import org.joda.time.LocalDate

internal object DatePickerHelper {

    fun   showDatePicker(
            context: Context,
            dateListener: DatePickerDialog.OnDateSetListener,
            listener: DialogInterface.OnDismissListener?
    ) {
        val date = LocalDate()
        val mDatePicker = DatePickerDialog(
                context, 2131951881, dateListener,
                date.year, date.monthOfYear - 1, date.dayOfMonth
        )
        mDatePicker.setButton(
                DialogInterface.BUTTON_POSITIVE, context.getString(R.string.select),
                mDatePicker as DialogInterface.OnClickListener
        )
        mDatePicker.setButton(
                DialogInterface.BUTTON_NEGATIVE, context.getString(2131886582),
                mDatePicker as DialogInterface.OnClickListener
        )
        mDatePicker.setOnDismissListener(listener)
        mDatePicker.datePicker.minDate = DateTimeUtils.MIN_DATE
        mDatePicker.datePicker.maxDate = DateTimeUtils.MAX_DATE
        // Simulate a tap on the picker's first touchable element
        val datePickerView = mDatePicker.datePicker.touchables[0]
        datePickerView.performClick()
        // The dialog is shown last, so every setting above is in place before it appears.
        mDatePicker.show()
    }
}
