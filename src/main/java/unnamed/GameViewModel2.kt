package unnamed

import androidx.lifecycle.LiveData
import javax.inject.Inject

class GameViewModel2(
    private val schedulersProvider: SchedulersProvider,
    private val gameUseCase: GameInfoSource,
    val rootRouter: ScreenResultRouter
) : BaseScreenViewModel() {

    private val mutableState = tk<GameState>()
    val state = mutableState as LiveData<GameState>
    /**
     * Last emitted state, kept so each update copies the newest value instead of reading back from
     * the LiveData.
     */
    var currentState: GameState = GameState()

    init {
        // Disposed with the screen, so no emission reaches a destroyed view model.
        disposeOnDestroy(
            gameUseCase.tabsSource.getTabs().toMain(schedulersProvider).subscribe({
                updateState(currentState.copy(tabData = it).withLoading())
            }, RxFunctions.errorConsumer, RxFunctions.emptyAction, RxFunctions.emptyConsumer)
        )
        loadGameInfo()
        disposeOnDestroy(
            gameUseCase.getBuyPrizeResponse().toMain(schedulersProvider)
                .subscribe(BalanceConsumer(this), RxFunctions.errorConsumer, RxFunctions.emptyAction, RxFunctions.emptyConsumer)
        )

    }

    private fun updateState(state: GameState) {
        currentState = state
        mutableState emit state
    }

    /**
     * Loading stays true while either the tabs or the game info is still loading.
     */
    private fun GameState.withLoading() = let {
        it.copy(isLoading = it.tabData.isLoading || it.status.isLoading)
    }

    fun loadGameInfo() {
        disposeOnDestroy(
            gameUseCase.getGameInfo()
                .toObservable()
                .toMain(schedulersProvider)
                .doOnEach(
                    RxFunctions.emptyConsumer,
                    {
                        // Runs only on error: clears loading and keeps the error in the status
                        // before the subscriber's error consumer sees it.
                        updateState(
                            currentState.copy(isLoading = false, status = GameState.Status(isLoading = false, error = it))
                        )
                    },
                    RxFunctions.emptyAction,
                    RxFunctions.emptyAction
                )
                .subscribe(
                    {
                        updateState(
                            currentState.copy(status = GameState.Status(isLoading = false, info = it))
                                .withLoading()
                        )
                    },
                    RxFunctions.errorConsumer,
                    RxFunctions.emptyAction,
                    RxFunctions.emptyConsumer
                )
        )
    }

    class Factory : cl.d() {
        @Inject
        lateinit var schedulersProvider: SchedulersProvider
        @Inject
        lateinit var gameUseCase: GameInfoSource
        @Inject
        lateinit var rootRouter: ScreenResultRouter
        override fun <T : bl> a(modelClass: Class<T>): T {
            (AppContextHolder.getHelper().getComponent().getSubcomponents().getGameComponent() as GameComponent).injectHistoryModule(this)
            return GameViewModel2(schedulersProvider, gameUseCase, rootRouter) as T
        }
    }
}
