/*
 * Runs on the owner fragment: turns off validation on the birthday input, hides the keyboard, then
 * opens a date picker with birthday set and dismiss listeners.
 */
package unnamed

import com.redmadrobot.app.view.basetextinput.BaseTextInputView

class BirthdayPickerAction(
	private val action: DelayedLaunchAction
) : () -> Unit {
	override fun invoke() {
		action.owner.fragment.run {
			(findViewByResId(ViewResourceIds.fragment_user_data_fill_input_birthday) as BaseTextInputView).setNeedToValidateFlag(false)
			
			requireActivity().hideKeyboard()
			DatePickerHelper.showDatePicker(
				requireContext(),
				BirthdayDateSetListener(this),
				BirthdayDismissListener2(this)
			)
		}
	}
}
