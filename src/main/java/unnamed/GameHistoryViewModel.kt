/*
 * Holds the state of the won-prizes screen: game info from GameInfoSource and a paged operation
 * history, merged into one GameState2 that is published through state. Construction starts both
 * loads, startGameHistoryLoading repeats them, and getMoreGameHistory asks the pager for the next
 * page. Every write to currentState goes through its setter, which emits the new value to
 * mutableState, so observers see each change. The factory fills its injected fields from
 * GameComponent before building the view model.
 */
package unnamed

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.redmadrobot.domain.model.gamification.GameInfo
import com.redmadrobot.domain.model.gamification.GameOperation
import com.redmadrobot.domain.model.gamification.GameOperationWrapper
import javax.inject.Inject
import timber.log.Timber

class GameHistoryViewModel(
    val schedulersProvider: SchedulersProvider,
    val gameUseCase: GameInfoSource,
    val rootRouter: ScreenResultRouter,
    val context: Context
) : BaseScreenViewModel(
    screenName = context.getString(R.string.gamification_won_prizes_title)
) {

    val mutableState = MutableLiveData<GameState2>()
    /**
     * The setter is private, so outside code changes the state only through updateState.
     */
    var currentState: GameState2 = GameState2()
        private set(value) {
            field = value
            mutableState.emit(value)
        }

    val state: LiveData<GameState2> = mutableState

    /**
     * Both the request factory and the view controller are constructed with this view model.
     */
    val operationLoader: PagedLoader<GameOperation, GameOperationWrapper> =
        PagedLoader(requestFactory = GameHistoryDataSource(this), viewController = GameHistoryObserver(this), 0)

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so this block must
     * stay below mutableState, currentState and operationLoader, or it would use them before they
     * are set.
     */
    init {
        loadGameInfo()
        operationLoader.state.refresh()
    }

    /** Every update ends the initial state. */
    fun updateState(state: GameState2) {
        currentState = state.copy(isInitial = false)
    }

    /** Reloads the game info and the history from its first page. */
    fun startGameHistoryLoading() {
        loadGameInfo()
        operationLoader.state.refresh()
    }

    fun getMoreGameHistory() {
        operationLoader.state.loadNextPage()
    }

    fun loadGameInfo() {
        // Success keeps any history error and recomputes isLoading; failure stops loading and keeps
        // the throwable. The subscription is disposed with the view model.
        gameUseCase.getGameInfo().schedulersIoToMainSingleAlt(schedulersProvider)
            .smartSubscribeSingle(
                onSuccess = { balance: GameInfo ->
                    currentState = withLoadingFinished(currentState.copy(gameInfo = balance))
                },
                onError = { throwable: Throwable, _: String ->
                    Timber.tag("GameHistoryViewModel").e(throwable)
                    currentState = currentState.copy(isLoading = false, error = throwable)
                },
                context = context
            ).disposeOnDestroy()
    }

    class GameHistoryViewModelFactory : ViewModelProvider.NewInstanceFactory() {

        @Inject
        lateinit var schedulersProvider: SchedulersProvider

        @Inject
        lateinit var gameUseCase: GameInfoSource

        @Inject
        lateinit var context: Context

        @Inject
        lateinit var rootRouter: ScreenResultRouter

        /**
         * modelClass is not checked; the result is always a GameHistoryViewModel cast to T.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            GameComponent.holder.get().inject(this)
            return GameHistoryViewModel(schedulersProvider, gameUseCase, rootRouter, context) as T
        }
    }

    companion object {
        // Loading is over once the game info is present and the history has either loaded or failed
        fun withLoadingFinished(
            uiState: GameState2
        ): GameState2 {
            // For example, gameInfo set with isLoaded false and error null gives isLoading true;
            // isLoaded true or an error present gives false; a null gameInfo always gives true.
            return uiState.copy(
                isLoading = uiState.gameInfo == null || (!uiState.isLoaded && uiState.error == null)
            )
        }
    }
}
