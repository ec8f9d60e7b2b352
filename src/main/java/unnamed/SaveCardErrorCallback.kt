package unnamed

/**
 * A card the server refused, or a failed request, shows the card addition error view.
 */
class SaveCardErrorCallback(private val viewModel: ScreenOpenViewModel) : (Throwable, String) -> Unit {
    override fun invoke(error: Throwable, message: String) {
        viewModel.setState(
            viewModel.currentState.copy(
                screenState = CardAdditionViewState.ScreenState.Error(error, viewModel.currentState.isFirstCard)
            )
        )
    }
}
