/*
 * OTP screen that builds its view model factory from the fragment arguments, which must be present
 * because requireArguments throws otherwise. A missing phone or session string becomes empty, and
 * a missing timeout becomes 0.
 */
package unnamed

import androidx.lifecycle.ViewModelProvider

class SmsConfirmationFragment : OtpFragment() {
    override fun getViewModelFactory(): ViewModelProvider.NewInstanceFactory {
        val phoneNumber = requireArguments().getString("PHONE_KEY", "")
        val sessionId = requireArguments().getString("SESSION_DATA_KEY", "")
        val timeout = requireArguments().getLong("SECONDS_TO_NEXT_ALLOWED_REQUEST_KEY")
        return PhoneConfirmationViewModel.PhoneConfirmationViewModelFactory(
            phoneNumber, sessionId, timeout
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
