package unnamed

import android.widget.TextView
import androidx.core.view.isVisible

class ParentsAgreementUpdater(private val fragment: UserDataFillFragment) : (Boolean, String) -> Unit {
	override fun invoke(isShowed: Boolean, dateString: String) {
		// An unparsable date hides the label, as does failing either time check.
		val isSentDateValid = isShowed && dateString.toDateTimeOrNull().let { time ->
			time != null && time.isAdult() && time.isWithinWeek()
		}
		fragment.requireView()
			.findViewById<TextView>(R.id.fragment_user_data_fill_parents_agreement_accepted)
			.isVisible = isSentDateValid

		// BIRTHDAY_FIELD is reported changed only while the agreement is shown.
		if (isShowed) {
			fragment.viewModel.onChanged(ProfileField.BIRTHDAY_FIELD)
		}
	}
}
