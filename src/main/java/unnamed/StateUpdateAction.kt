/*
 * Clears the OTP error flag by setting a copy of the current state.
 */
package unnamed

class StateUpdateAction(private val owner: OtpFragment) : () -> Unit {

    override fun invoke() {
        owner.viewModel.setState(owner.viewModel.state.copy(shouldShowError = false))
    }
}
