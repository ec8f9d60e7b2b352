/*
 * Reacts to a new verification-code result by opening the phone confirmation screen. It passes the
 * phone from the view model's content state, the session data and the cooldown. Any other status,
 * or a missing cooldown, does nothing.
 */
package unnamed

import com.redmadrobot.domain.model.auth.NewVerificationCodeResult
import com.redmadrobot.domain.model.auth.VerificationCodeStatus

class VerificationCodeSentHandler(private val interactor: PhoneInputViewModel) : Function1<NewVerificationCodeResult, Unit> {
    override fun invoke(verificationCodeResult: NewVerificationCodeResult) {
        verificationCodeResult.run {
            // Check that code sent and secondsToRequest is fetched
            if (status == VerificationCodeStatus.CODE_SENT && secondsToNextAllowedRequest != null) {
                // The !! restates the null check made just above, so it cannot throw here.
                interactor.router.navigateTo(
                    "PHONE_CONFIRMATION_SCREEN",
                    OtpParamsContainer(
                        interactor.contentState.phone,
                        sessionData,
                        secondsToNextAllowedRequest!!
                    )
                )

            } // TODO handle other verification status
        }
    }
}
