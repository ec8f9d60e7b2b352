package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject

class GameViewModel(
    val schedulersProvider: SchedulersProvider,
    val gameUseCase: GameInfoSource
) : BaseScreenViewModel() {
    val stateData = MutableLiveData<GamePrizeState>()
    val state: LiveData<GamePrizeState> = stateData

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
         * is the game graph, and a GameViewModel is returned whatever modelClass asks for.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel?> create(modelClass: Class<T>): T {
            GameComponent.holder.get().inject(this)

            return GameViewModel(schedulersProvider, gameUseCase) as T
        }
    }
}
