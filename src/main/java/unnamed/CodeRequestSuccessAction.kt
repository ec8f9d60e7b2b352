package unnamed

import com.redmadrobot.domain.model.auth.NewVerificationCodeResult

/**
 * The code was requested: the content comes back and the code screen opens when the code was sent.
 */
class CodeRequestSuccessAction(private val viewModel: PhoneInputViewModel) : (NewVerificationCodeResult) -> Unit {
    override fun invoke(result: NewVerificationCodeResult) {
        WatchStateObserver(viewModel)(viewModel.contentState)
        VerificationCodeSentHandler(viewModel)(result)
    }
}
