package unnamed

class GamePrizeErrorConsumer<T>(
    private val viewModel: GameViewModel
) : l46<Throwable> {
    /**
     * Logs the error, stores and emits the Error state, then passes the error to the repository.
     */
    override fun accept(t: Throwable) {
        AppLogger.tag(TAG).error(t)
        viewModel.currentState = GamePrizeViewState.Error(t)
        emit(viewModel.stateSubject, viewModel.currentState)
        viewModel.gameUseCase.gameRepository.onError(t)
    }

    companion object {
        private const val TAG = "GamePrizeConfirmationDialogViewModel"
    }
}
