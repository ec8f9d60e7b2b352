package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject

class GameViewModel(
    private val schedulersProvider: SchedulersProvider,
    private val gameUseCase: GameInfoSource
) : BaseScreenViewModel() {
    private val stateSubject = MutableLiveData<GamePrizeState>()
    val state: LiveData<GamePrizeState> = stateSubject

    /**
     * Holds the latest state; it starts as Initial.
     */
    internal var currentState: GamePrizeState = GamePrizeState.Initial

    class Factory : ViewModelProvider.NewInstanceFactory() {

        @Inject
        lateinit var gameUseCase: GameInfoSource

        @Inject
        lateinit var schedulersProvider: SchedulersProvider


        /**
         * The fields are injected into this factory before the view model is built. The component
         * must be a ScreenInjector2, and a GameViewModel is returned whatever modelClass asks for.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel?> create(modelClass: Class<T>): T {
            val injector = AppContextHolder.helper.app().appComponent().screensComponent()
                .gameComponent() as ScreenInjector2

            injector.injectPrizeDialogModule(this)

            return GameViewModel(schedulersProvider, gameUseCase) as T
        }
    }
}
