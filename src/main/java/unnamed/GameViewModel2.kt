/*
 * Keeps the game screen's state in LiveData by merging two sources: tab effects and game info.
 * Both reach the screen through updateState, which stores the new state in currentState and emits
 * it. The loading flag comes from both sources. Buy-prize responses go to BalanceConsumer. Factory
 * injects its dependencies through GameComponent and then builds the view model.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.reactivex.internal.functions.Functions as RxFunctions
import javax.inject.Inject

class GameViewModel2(
    private val schedulersProvider: SchedulersProvider,
    private val gameUseCase: GameInfoSource,
    val rootRouter: ScreenResultRouter
) : BaseScreenViewModel() {

    private val mutableState = MutableLiveData<GameViewState>()
    /**
     * Exposes the same mutable instance read-only, so only this class can emit.
     */
    val state = mutableState as LiveData<GameViewState>
    var currentState: GameViewState = GameViewState()

    init {
        addDisposable(
            gameUseCase.tabsSource.getTabs().schedulersIoToMainFlowable(schedulersProvider).subscribe({
                // Each tab emission replaces effectsResult and then recomputes isLoading from both
                // sources.
                updateState(currentState.copy(effectsResult = it).withLoading())
            }, RxFunctions.ON_ERROR_MISSING, RxFunctions.EMPTY_ACTION, RxFunctions.emptyConsumer())
        )
        // Starts the game info request after the tabs subscription, so both results feed the same
        // currentState.
        loadGameInfo()
        // Buy-prize responses are handed to BalanceConsumer, which receives this view model.
        addDisposable(
            gameUseCase.getBuyPrizeResponse().schedulersIoToMainFlowable(schedulersProvider)
                .subscribe(BalanceConsumer(this), RxFunctions.ON_ERROR_MISSING, RxFunctions.EMPTY_ACTION, RxFunctions.emptyConsumer())
        )

    }

    fun updateState(state: GameViewState) {
        // A skipped render is emitted once, not kept for the next update.
        currentState = state.copy(shouldSkipRender = false)
        mutableState emit state
    }

    /**
     * isLoading is true while either source is busy: effects loading with game info not requested
     * still gives true, and both idle gives false.
     */
    private fun GameViewState.withLoading() = let {
        it.copy(isLoading = it.effectsResult.isLoading || it.stateResult.isRequested)
    }

    fun loadGameInfo() {
        addDisposable(
            gameUseCase.getGameInfo()
                .toObservable()
                .schedulersIoToMainFlowable(schedulersProvider)
                .doOnError {
                        // On error the state is set here, before the error reaches the subscriber.
                        // isLoading is forced to false instead of recomputed, so the effects
                        // source does not count.
                        updateState(
                            currentState.copy(isLoading = false, stateResult = GameViewState.GameInfoResult(isRequested = false, error = it))
                        )
                    }
                .subscribe(
                    {
                        // A success clears isRequested, so isLoading now depends only on
                        // effectsResult.
                        updateState(
                            currentState.copy(stateResult = GameViewState.GameInfoResult(isRequested = false, state = it))
                                .withLoading()
                        )
                    },
                    RxFunctions.ON_ERROR_MISSING,
                    RxFunctions.EMPTY_ACTION,
                    RxFunctions.emptyConsumer()
                )
        )
    }

    class Factory : ViewModelProvider.NewInstanceFactory() {
        @Inject
        lateinit var schedulersProvider: SchedulersProvider
        @Inject
        lateinit var gameUseCase: GameInfoSource
        @Inject
        lateinit var rootRouter: ScreenResultRouter
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel?> create(modelClass: Class<T>): T {
            // The fields must be injected before the next line reads them, because lateinit fields
            // throw if they are read unset.
            GameComponent.holder.get().inject(this)
            return GameViewModel2(schedulersProvider, gameUseCase, rootRouter) as T
        }
    }
}
