/*
 * Passes each received code to the OtpFragment view model's showMessage.
 */
package unnamed

class SubmitCodeFunction(private val owner: OtpFragment) : (String) -> Unit {
    override fun invoke(code: String) {
        owner.viewModel.showMessage(code)
    }
}
