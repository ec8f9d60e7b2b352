/*
 * Drives the prize list screen. It first asks the cashback loader whether the user has cards, and
 * it refreshes the paged prize loader only when they do. All screen state is one immutable
 * PrizeListState. updateState keeps the state field and the LiveData in step, and the view
 * observes a PrizesViewState mapped from that LiveData. A card change runs the cashback check
 * again. An applied calendar period resets the list and reloads it. Both arrive on the main
 * thread. Clearing the view model cancels paging and resets the calendar repository.
 */
package unnamed

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.redmadrobot.domain.model.prizes.Prize
import com.redmadrobot.domain.model.prizes.PrizeWrapper
import javax.inject.Inject
import ru.terrakok.cicerone.Router

class PrizeListViewModel(
        val schedulersProvider: SchedulersProvider,
        private val context: Context,
        val loadPrizeListUseCase: PostMomentaryPrizeUseCase,
        private val cashbackUseCase: CashbackLoader,
        cardsRepository: CardRepository,
        private val calendarUseCase: OffersCalendarIntervals,
        val router: Router
) : BaseScreenViewModel(context.getString(R.string.profile_achievement_all)) {
    /**
     * Receives every state passed to updateState. It is created empty, but the init block's
     * loadCashback pushes a first value during construction.
     */
    val mutableState = MutableLiveData<PrizeListState>()
    val viewState: LiveData<PrizesViewState> = Transformations.map(mutableState, PrizesViewState::from)
    /**
     * Synchronous copy of the latest state that each state.copy call below builds on, so updates
     * never read back from LiveData. Only updateState writes it.
     */
    var state: PrizeListState = PrizeListState.Initial
    private set

    /**
     * The request factory and the callback both receive this view model. The pager is refreshed
     * only from loadCashback and selectPeriod.
     */
    val prizeList: PagedLoader<Prize, PrizeWrapper> = PagedLoader(PrizeRequestFactory(this), LoadCallback(this), 0)

    init {
        loadCashback()
        // A card bound meanwhile (from the no-card dialog) loads the list again.
        addDisposable(
                cardsRepository.observeCardChanges()
                        .schedulersIoToMainFlowable(schedulersProvider)
                        .subscribe { loadCashback() }
        )
        // Each applied calendar filter arrives as a DateRange and restarts the list for that
        // period through selectPeriod.
        addDisposable(
                calendarUseCase.observeApplyFilter()
                        .schedulersIoToMainFlowable(schedulersProvider)
                        .subscribe { selectPeriod(it) }
        )
    }

    /**
     * Every state change in this class goes through this single write path, so the field and the
     * LiveData hold the same value.
     */
    fun updateState(newState: PrizeListState) {
        state = newState
        mutableState.emit(newState)
    }

    override fun onCleared() {
        // Paging is cancelled and the calendar selection is reset before the base class clears its
        // own resources.
        prizeList.state.cancel()
        calendarUseCase.calendarRepository.reset()
        super.onCleared()
    }

    fun loadCashback() {
        setLoading(true)
        // Worked cases: if userHasCards is true, any error is cleared and the pager refreshes,
        // with loading still true from setLoading(true). If it is false, loading stops, the error
        // is cleared, cashbackLoading becomes NO_CASHBACK, and the list is never requested. If the
        // request fails, loading stops and the exception is stored in the prizeList sub-state.
        cashbackUseCase.loadCashback()
                .map(CashbackUserHasCardsMapper)
                .schedulersIoToMainSingleAlt(schedulersProvider)
                .smartSubscribeSingle(
                        context = context,
                        onSuccess = { hasCards ->
                            if (hasCards) {
                                // An earlier error is cleared, as in the no-cards branch, before
                                // the list loads again.
                                updateState(state.copy(prizeList = state.prizeList.copy(error = null)))
                                prizeList.state.refresh()
                            } else {
                                updateState(
                                        state.copy(
                                                prizeList = state.prizeList.copy(loading = false, error = null),
                                                cashbackLoading = PrizeListState.CashbackLoading.NO_CASHBACK
                                        )
                                )
                            }
                        },
                        onError = { exception, _ ->
                            updateState(
                                    state.copy(
                                            prizeList = state.prizeList.copy(loading = false, error = exception)
                                    )
                            )
                        }
                )
    }

    /**
     * Only switches the filter back to ALL; the pager is not refreshed here.
     */
    fun resetFilter() {
        updateState(
                state.copy(
                        filter = PrizeListState.Filter.ALL
                )
        )
    }

    /**
     * Writes true and the period into the calendar sub-state, and replaces the list sub-state with
     * a fresh default, which drops earlier loading and error values.
     */
    fun selectPeriod(period: DateRange) {
        updateState(
                state.copy(
                        calendar = state.calendar.copy(true, period),
                        prizeList = PrizeListState.PrizeList()
                )
        )
        // The refresh runs after the state reset, so loading starts from the new period's empty
        // list.
        prizeList.state.refresh()
    }

    /**
     * Besides setting the list's loading flag, this always sets cashbackLoading to LOADING,
     * whatever isLoading is.
     */
    override fun setLoading(isLoading: Boolean) = updateState(
            state.copy(
                    prizeList = state.prizeList.copy(loading = isLoading),
                    cashbackLoading = PrizeListState.CashbackLoading.LOADING
            )
    )

    class Factory(val router: Router) : ViewModelProvider.NewInstanceFactory() {

        @Inject
        lateinit var schedulersProvider: SchedulersProvider
        @Inject
        lateinit var context: Context
        @Inject
        lateinit var loadPrizeListUseCase: PostMomentaryPrizeUseCase
        @Inject
        lateinit var cashbackUseCase: CashbackLoader
        @Inject
        lateinit var cardsRepository: CardRepository
        @Inject
        lateinit var calendarUseCase: OffersCalendarIntervals

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            (Injector.componentHolder.get() as AppComponent).inject(this)
            return PrizeListViewModel(
                    schedulersProvider,
                    context,
                    loadPrizeListUseCase,
                    cashbackUseCase,
                    cardsRepository,
                    calendarUseCase,
                    router
            ) as T
        }
    }
}
