/*
 * Callback that sets the OTP state to clear the entered code and hide the error.
 */
package unnamed

class ShowStateAction(
    private val presenter: OtpViewModel
) : () -> Unit {
    override fun invoke() {
        presenter.setState(presenter.state.copy(shouldClearOtpCode = true, shouldShowError = false))
    }
}
