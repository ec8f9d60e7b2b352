/*
 * Shows the parents-agreement label only when the field is shown and the date passes both age
 * checks, and records the birthday field with trackButtonOnce whenever it is shown.
 */
package unnamed

import android.widget.TextView
import androidx.core.view.isVisible

class ParentsAgreementUpdater(private val fragment: UserDataFillView) : (Boolean, String) -> Unit {
	override fun invoke(isShowed: Boolean, dateString: String) {
		// Short-circuits: when isShowed is false the date is never parsed, and a null parse result
		// hides the label.
		val isSentDateValid = isShowed && dateString.toDateTimeOrNull().let { time ->
			time != null && time.isOldEnoughToRegister() && time.isUnderAdultAge()
		}
		fragment.requireView()
			.findViewById<TextView>(R.id.fragment_user_data_fill_parents_agreement_accepted)
			.isVisible = isSentDateValid

		if (isShowed) {
			fragment.viewModel.trackButtonOnce(ProfileField.BIRTHDAY_FIELD)
		}
	}
}
