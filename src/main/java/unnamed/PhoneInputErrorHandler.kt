/*
 * Logs a phone input error and resets the screen to its initial state, keeping the policy list but
 * unaccepted, with the error attached; the purpose argument is unused.
 */
package unnamed

class PhoneInputErrorHandler(private val viewModel: PhoneInputViewModel) :
  Function2<Throwable, String, Unit> {

  override fun invoke(error: Throwable, purpose: String) {
    ju7.b("PhoneInputViewModel").c(error)
    val policyList = viewModel.initialState.policyState.policy
    val nextState = viewModel.initialState.copy(
      policyState = PhoneInputState.Policy(
        policyList,
        isAccepted = false
      ), error = error
    )
    viewModel.currentState = nextState
    viewModel.mutableState.emit(nextState)
  }
}
