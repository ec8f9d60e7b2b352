/*
 * Stores each new state as the view model's currentState first, then emits that same state to
 * mutableState.
 */
package unnamed

internal class WatchStateObserver internal constructor(private val viewModel: PhoneInputViewModel) : Function1<PhoneInputViewState, Unit> {

    override fun invoke(state: PhoneInputViewState) {
        viewModel.currentState = state
        viewModel.mutableState.emit(state)
    }
}
