/*
 * Rx error consumer for the game view model: it logs the throwable, stores an Error state as the
 * current state, emits that same state, and then reports the error to the repository.
 */
package unnamed

import io.reactivex.functions.Consumer
import timber.log.Timber

class GamePrizeErrorConsumer(
    private val viewModel: GameViewModel
) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        Timber.tag(TAG).e(t)
        viewModel.currentState = GamePrizeState.Error(t)
        viewModel.stateData.emit(viewModel.currentState)
        viewModel.gameUseCase.gameRepository.onError(t)
    }

    companion object {
        private const val TAG = "GamePrizeConfirmationDialogViewModel"
    }
}
