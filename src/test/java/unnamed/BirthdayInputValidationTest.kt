/*
 * Drives the birthday field through its real view: a BaseTextInputView with the date mask, a
 * TextInputPresenter as its validator, and a callback that records every result. Digits go into
 * the inner EditText one at a time, and the last recorded value is the field's latest decision. A
 * passing date gives a TextValue; a failing one gives a NumberedTextValue whose index is the
 * string resource of its message.
 */
package unnamed

import android.app.Application
import android.widget.EditText
import android.widget.TextView
import com.redmadrobot.app.view.basetextinput.BaseTextInputView
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BirthdayInputValidationTest {

    private val context = RuntimeEnvironment.getApplication()

    /** The birthday field as UserDataFillView sets it up, with every result collected. */
    private fun birthdayInput(results: MutableList<TextOrNumberValue>): BaseTextInputView {
        // The mask takes digits in the bracketed groups and inserts the braced dots itself, so
        // typed "01012000" shows as "01.01.2000".
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.inputMask, "[00]{.}[00]{.}[0000]")
            .build()
        val input = BaseTextInputView(context, attrs)
        val validator = TextInputPresenter(input)
        validator.register(ValidationCallbackAdapter { results.add(it) })
        input.setValidator(validator)
        input.setValidatorMode(16)
        return input
    }

    /**
     * Appending one character at a time, rather than setting the whole text, makes the mask and
     * the validator run once per keystroke, as typing would.
     */
    private fun BaseTextInputView.type(text: String) =
        text.forEach { findViewById<EditText>(R.id.view_base_text_input_edit).append(it.toString()) }

    @Test
    fun typedBirthDatePassesOnlyWhenCompleteAndInRange() {
        val results = mutableListOf<TextOrNumberValue>()
        val input = birthdayInput(results)

        input.type("01012000")
        // Separators come from the mask; the complete date passes the range checks.
        val last = results.last()
        assertTrue(last is TextOrNumberValue.TextValue)
        assertEquals("01.01.2000", last.text)
        assertEquals("01.01.2000".toDateTime(), DateTime(2000, 1, 1, 0, 0))
    }

    @Test
    fun tooYoungAndImpossibleDatesFailWithTheirMessages() {
        val results = mutableListOf<TextOrNumberValue>()
        val input = birthdayInput(results)
        val hint = input.findViewById<TextView>(R.id.view_base_text_input_support_hint)

        // A date MIN_AGE - 1 years back, typed without its dots, is too young. "31022000" below is
        // a date that does not exist, because February has no 31st.
        input.type(DateTime().minusYears(DateTimeUtils.MIN_AGE - 1).shortFormat().replace(".", ""))
        val tooYoung = results.last() as TextOrNumberValue.NumberedTextValue
        assertEquals(R.string.date_end_less_max_date, tooYoung.index)
        assertEquals(context.getString(R.string.date_end_less_max_date), hint.text.toString())

        input.setText("")
        input.type("31022000")
        val impossible = results.last() as TextOrNumberValue.NumberedTextValue
        assertEquals(R.string.date_range_format_error_message, impossible.index)
    }

    @Test
    fun partialDateIsCheckedAgainstTheDateFormat() {
        val results = mutableListOf<TextOrNumberValue>()
        val input = birthdayInput(results)

        // A single digit is an unfinished date, so it is reported with the format message rather
        // than a range message.
        input.type("4")
        val error = results.last() as TextOrNumberValue.NumberedTextValue
        assertEquals(R.string.date_format_error_message, error.index)
    }
}
