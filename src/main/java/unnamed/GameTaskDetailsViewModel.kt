/*
 * Loads one game task offer by its id and exposes the result to the screen as a TaskState
 * LiveData. Construction starts the load at once. The request runs on the IO scheduler and
 * delivers to the main thread. State moves from Loading to Details on success, or to Error on
 * failure, where the throwable is also logged. The nested Factory injects its dependencies from
 * the game component and then builds the view model with the offer id it was given.
 */
package unnamed

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import timber.log.Timber

class GameTaskDetailsViewModel(
        private val offerId: String,
        private val schedulersProvider: SchedulersProvider,
        private val context: Context,
        private val gameUseCase: GameInfoSource,
    private val rootRouter: ScreenResultRouter
) : BaseScreenViewModel(
        context.getString(R.string.details_title),
        mapOf(context.getString(R.string.arg_offer_id) to offerId)
) {
/**
 * Starts as Loading, and observers see that value until loadOffer finishes.
 */
val mutableState = MutableLiveData<TaskState>(TaskState.Loading)
    val state: LiveData<TaskState> = mutableState

    init {
        loadOffer()
    }

    fun loadOffer() {
        // The subscription is registered through addDisposable and is not kept in a local
        // variable.
        addDisposable(
                gameUseCase.gameRepository.getTaskOffer(offerId)
                        .schedulersIoToMainSingleAlt(schedulersProvider)
                        .smartSubscribeSingle(
                                context = context,
                                onSuccess = {
                                    mutableState.emit(TaskState.Details(it))
                                },
                                onError = { throwable, _ ->
                                    Timber.tag("GameTaskDetailsViewModel").e(throwable)
                                    mutableState.emit(TaskState.Error(throwable))
                                }
                        )
        )
    }

    class Factory(val offerId: String) : ViewModelProvider.NewInstanceFactory() {
        @Inject
        lateinit var schedulersProvider: SchedulersProvider
        @Inject
        lateinit var context: Context
        @Inject
        lateinit var gameUseCase: GameInfoSource
        @Inject
        lateinit var rootRouter: ScreenResultRouter

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Injection must run first, because reading any of the lateinit fields below before it
            // fills them throws.
            GameComponent.holder.get().inject(this)
            return GameTaskDetailsViewModel(
                    offerId,
                    schedulersProvider,
                    context,
                    gameUseCase,
                rootRouter
            ) as T
        }
    }
}
