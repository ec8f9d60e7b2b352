/*
 * OTP screen that builds its PhoneChangeConfirmationViewModel factory from the fragment arguments:
 * phone, session id and the wait before another request.
 */
package unnamed

import androidx.lifecycle.ViewModelProvider

internal class PhoneVerificationFragment : OtpFragment() {

    override fun getViewModelFactory(): ViewModelProvider.Factory {
        // requireArguments throws without a bundle; missing string keys fall back to "" and the
        // missing long to 0.
        val phoneNumber = requireArguments().getString("PHONE_KEY", "")
        val sessionId = requireArguments().getString("SESSION_DATA_KEY", "")
        val secondsToNextAllowedRequest = requireArguments().getLong("SECONDS_TO_NEXT_ALLOWED_REQUEST_KEY")
        return PhoneChangeConfirmationViewModel.Factory(
            phoneNumber,
            sessionId,
            secondsToNextAllowedRequest
        )
    }
}
