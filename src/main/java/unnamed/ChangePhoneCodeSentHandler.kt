/*
 * Handles a successful phone-change code request: it hides the loading indicator, then opens the
 * confirmation screen with the phone, the session data and the resend delay from the response.
 */
package unnamed

import com.redmadrobot.domain.model.user.ChangePhoneSendCodeResult

/**
 * Handles the response to a phone change code request.
 */
internal class ChangePhoneCodeSentHandler(
        private val viewModel: PhoneViewModel
) : Function1<ChangePhoneSendCodeResult, Unit> {

    override fun invoke(response: ChangePhoneSendCodeResult) {
        viewModel.stateSubject.emit(
                viewModel.currentState.copy(showLoading = false).also {
                    viewModel.currentState = it
                }
        )
        viewModel.router.navigateTo(
                "PHONE_CHANGE_CONFIRMATION_SCREEN",
                OtpParamsContainer(
                        viewModel.currentState.phone,
                        response.sessionData,
                        response.secondsToNextAllowedRequest
                )
        )
    }
}
