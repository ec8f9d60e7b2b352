/*
 * View model for a screen with an optional countdown. A nonzero mode turns the timer on: the first
 * state is emitted, then timerObservable(mode) is subscribed on IO and observed on main. Ticks go
 * to CountdownTicker, completion goes to CountdownErrorHandler and errors go to
 * OfferPrizeErrorLogger. The Factory injects Context and SchedulersProvider before it builds the
 * model.
 */
package unnamed

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject

internal class BirthDateViewModel(
    private val mode: Int,
    private val context: Context,
    private val schedulersProvider: SchedulersProvider
) : BaseViewModel() {

    val mutableState = MutableLiveData<OfferDetailsPrizeErrorViewState>()

    /**
     * Read-only view of mutableState for observers.
     */
    val state: LiveData<OfferDetailsPrizeErrorViewState> = mutableState

    var currentState = OfferDetailsPrizeErrorViewState()

    init {
        // For example, mode 0 gives isNeedToShowTimer = false and no timer subscription, and mode
        // 30 passes 30L to timerObservable.
        val countdown = mode != 0

        currentState = OfferDetailsPrizeErrorViewState(
            isNeedToShowTimer = countdown
        )

        mutableState.emit(currentState)

        if (countdown) {
            // The timer subscription is disposed together with this view model.
            addDisposable(
                timerObservable(mode.toLong())
                    .schedulersIoToMainFlowable(schedulersProvider)
                    .smartSubscribeFlowable(
                        onNext = CountdownTicker(this),
                        onComplete = CountdownErrorHandler(this),
                        onError = OfferPrizeErrorLogger,
                        context = context
                    )
            )
        }
    }



    internal class Factory(private val argument: Int) : ViewModelProvider.NewInstanceFactory() {

        @Inject
        lateinit var context: Context
        @Inject
        lateinit var schedulersProvider: SchedulersProvider

        override fun <T : ViewModel?> create(modelClass: Class<T>): T {
            (Injector.componentHolder.get() as AppComponent).inject(this)
            return BirthDateViewModel(argument, context, schedulersProvider) as T
        }
    }
}
