/*
 * Drives the main game screen through a LiveData of GameScreenState. loadData sets Loading, then
 * asks for the game info, the first active tasks and the first prizes together, and publishes
 * Content, Empty or Error. The constructor loads once and also subscribes to purchase responses
 * from the shared GameInfoSource, so a purchase reported there reloads this screen too. The open
 * methods only pass screen keys to the router. The Factory pulls its dependencies from
 * GameComponent before constructing.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.redmadrobot.domain.model.gamification.TaskStatus
import com.redmadrobot.domain.model.gamification.prize.PrizeType
import io.reactivex.Single
import javax.inject.Inject

/**
 * Main game screen: the game info with the first active tasks and the first prizes of the region,
 * loaded together, and again after a prize purchase; with neither tasks nor prizes the screen is empty.
 */
class GameMainViewModel(
    private val schedulersProvider: SchedulersProvider,
    private val gameUseCase: GameInfoSource,
    val router: ScreenResultRouter
) : BaseScreenViewModel() {

    private val mutableViewState = MutableLiveData<GameScreenState>()
    val viewState: LiveData<GameScreenState> = mutableViewState

    init {
        loadData()
        // A prize purchase reloads the screen: the balance and the prizes change.
        gameUseCase.getBuyPrizeResponse()
            .schedulersIoToMainFlowable(schedulersProvider)
            .subscribe { loadData() }
            .disposeOnDestroy()
    }

    fun loadData() {
        // This uses value rather than postValue, which LiveData allows only on the main thread, so
        // loadData must be called there.
        mutableViewState.value = GameScreenState.Loading
        // zip waits for all three requests, and one failure sends the whole load to Error, so
        // nothing partial is shown. GameMainScreenDataCombiner merges the results, and its isEmpty
        // picks Empty over Content.
        Single.zip(
            gameUseCase.getGameInfo(),
            gameUseCase.getTasks(TaskStatus.ACTIVE, 0, PAGE_SIZE),
            gameUseCase.getPrizes(PrizeType.ALL, 0, PAGE_SIZE),
            GameMainScreenDataCombiner
        )
            .schedulersIoToMainSingleAlt(schedulersProvider)
            .subscribe({ data ->
                mutableViewState.value =
                    if (data.isEmpty) GameScreenState.Empty(data.gameInfo) else GameScreenState.Content(data)
            }, { error ->
                mutableViewState.value = GameScreenState.Error(error)
            })
            .disposeOnDestroy()
    }

    fun openPrizesList() {
        router.navigateTo("GAME_PRIZES_LIST_SCREEN", null)
    }

    fun openTasksList() {
        router.navigateTo("GAME_TASKS_LIST_SCREEN", null)
    }

    fun openHistory() {
        router.navigateTo("GAME_HISTORY_SCREEN", null)
    }

    fun openGameInfo() {
        router.navigateTo("GAME_ONBOARDING_SCREEN", null)
    }

    class Factory : ViewModelProvider.NewInstanceFactory() {

        @Inject
        lateinit var schedulersProvider: SchedulersProvider

        @Inject
        lateinit var gameUseCase: GameInfoSource

        @Inject
        lateinit var router: ScreenResultRouter

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel?> create(modelClass: Class<T>): T {
            // Injection happens inside each create, before the constructor reads the lateinit
            // fields; reading them earlier would throw.
            GameComponent.holder.get().inject(this)
            return GameMainViewModel(schedulersProvider, gameUseCase, router) as T
        }
    }

    companion object {
        /**
         * Both tasks and prizes are asked for as page 0 with eight entries each.
         */
        private const val PAGE_SIZE = 8
    }
}
