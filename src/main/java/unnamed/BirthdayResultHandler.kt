/*
 * Handles a birthday input result. It keeps the text only if the birthday input view reports valid
 * (null counts as invalid) and the result is a TextValue. It parses the text with toDateTime and
 * calls updateButtonEnable on the updated state copy.
 */
package unnamed

import com.redmadrobot.app.view.basetextinput.BaseTextInputView

class BirthdayResultHandler(private val fragment : UserDataFillView)
    : Function1<TextOrNumberValue, Unit> {
    override fun invoke(result: TextOrNumberValue) {
        val viewModel = fragment.viewModel
        val isValid: Boolean =
            fragment.requireView().findViewById<BaseTextInputView>(ResIds.fragment_user_data_fill_input_birthday)
                .inputEditorDelegate.isValid == true
        val birthdayText = if (isValid && result is TextOrNumberValue.TextValue) result.text else null
        with(viewModel) {
            state.copy(
            birthday = birthdayText?.toDateTime()
        ).updateButtonEnable()
        }
    }
}
