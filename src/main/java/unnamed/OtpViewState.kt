/*
 * Immutable state for an OTP screen: timer value, phone number, resend availability, error and
 * clear-code flags, and a screen state that is idle, content with an optional SMS code, or an
 * error.
 */
package unnamed

data class OtpViewState(
    val timerValue: Long? = null,
    val phoneNumber: String = "",
    val shouldClearOtpCode: Boolean = true,
    val isResendButtonAvailable: Boolean = false,
    val screenState: ScreenState = ScreenState.Content(),
    val shouldShowError: Boolean = false
) {

    sealed class ScreenState {

        object Idle : ScreenState()

        data class Content(
            val codeFromSms: String? = null
        ) : ScreenState()

        data class Error(
            val error: Throwable
        ) : ScreenState()
    }
}
