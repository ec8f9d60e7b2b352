package unnamed

/**
 * A failed card addition shows the error screen; the number typed stays.
 */
internal class SaveCardErrorCallback(private val viewModel: ScreenOpenViewModel) : (Throwable, String) -> Unit {
    override fun invoke(error: Throwable, message: String) {
        val state = viewModel.currentState
        viewModel.setState(state.copy(screenState = CardAdditionViewState.ScreenState.Error(error, state.isFirstCard)))
    }
}
