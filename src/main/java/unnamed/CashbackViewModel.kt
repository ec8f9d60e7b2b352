/*
 * Drives the cashback screen. It loads the cashback summary, maps it to a screen state, publishes
 * every state through stateSubject and pages the operations with month headers. Subscriptions made
 * once in init turn card changes into reloads and calendar intervals into period switches. state
 * is the snapshot every update copies from, so all changes must go through setState. loadedCount
 * and paginationCursor are reset together before each pagination refresh, so that paging and
 * headers start over in step.
 */
package unnamed

import android.content.Context
import android.util.Log
import com.redmadrobot.domain.model.cashback.CashbackOperation
import androidx.lifecycle.MutableLiveData
import org.joda.time.Interval
import ru.terrakok.cicerone.Router

abstract class CashbackViewModel(
    val schedulersProvider: SchedulersProvider,
    val context: Context,
    val cashbackUseCase: CashbackLoader,
    loadCardsUseCase: UserCardsHolder,
    val calendarUseCase: OffersCalendarIntervals,
    val router: Router,
    key: String?,
) : BaseStateViewModel(key) {

    val stateSubject: MutableLiveData<CashbackViewState> = MutableLiveData()
    var state: CashbackViewState = CashbackViewState.INITIAL

    /**
     * shouldFetch subtracts the header count from total before comparing it with (page + 1) * 20.
     * For example, page 1 with total 43 and loadedCount 3 gives 40 >= 40, so another page is
     * fetched.
     */
    val pagination = PagingLoader<AdapterItem>(
        requestFactory = CashbackPageLoader(this),
        viewController = DataLoadCallback(this),
        shouldFetch = { page, total -> total - loadedCount >= (page + 1) * 20 },
        firstPage = 0
    )
    /**
     * Raised by one for each month header that showItems inserts, and set back to 0 before every
     * pagination refresh.
     */
    var loadedCount = 0
    /**
     * Month-year string of the last header shown. When it is null, the next operation always gets
     * a header.
     */
    var paginationCursor: Any? = null
    val parentRouter: Router get() = router

    // drawable, description and title resource ids
    val categories = listOf(
        CashbackZeroInfoItem(
            iconRes = 2131231203,
            descriptionRes = 2131886396,
            titleRes = 2131886399
        ),
        CashbackZeroInfoItem(
            iconRes = 2131231089,
            descriptionRes = 2131886397
        ),
        CashbackZeroInfoItem(
            iconRes = 2131231105,
            descriptionRes = 2131886398
        )
    )

    

    /**
     * Every subscription here is bound to disposeOnDestroy. Each card change reloads the cashback,
     * and each calendar interval becomes a custom-range period.
     */
    init {

        loadCardsUseCase.cardsRepository.observeCardChanges()
            .schedulersIoToMainFlowable(schedulersProvider)
            .smartSubscribeFlowable(
                onNext = { loadCashback() },
                onError = { throwable: Throwable, _: String ->
                    Log.e("BaseCashbackViewModel", throwable.message, throwable)
                },
                context = context
            )
            .disposeOnDestroy()

        calendarUseCase.observeInterval()
            .schedulersIoToMainFlowable(schedulersProvider)
            .subscribe { interval: Interval ->
                selectPeriod(DateRange.CustomRange(interval.start, interval.end))
            }
            .disposeOnDestroy()

        // Starts the first cashback load when the view model is created.
        loadCashback()
    }



    /**
     * Stops the pager and disposes the calendar use case's own disposables, then runs the base
     * cleanup.
     */
    override fun onCleared() {
        pagination.state.onDispose()
        calendarUseCase.disposables.dispose()
        super.onCleared()
    }



    /**
     * Emits Loading first, then one action derived from the info. An upstream error is turned into
     * an Error action by onErrorReturn, so the Log.e handler below does not receive it.
     */
    fun loadCashback() {

        cashbackUseCase.loadCashback()
            .toObservable()
            .map<CashbackAction> { info ->
                when {
                    // The order of checks matters here: a user with no cards gets Idle even when
                    // their cashback is also zero.
                    info.hasNoCards() -> CashbackAction.Idle
                    info.hasNoCashback() -> CashbackAction.Empty
                    else -> CashbackAction.Value(info.cashbackAmount)
                }
            }
            .startWith(CashbackAction.Loading)
            .onErrorReturn { CashbackAction.Error(it) }
            .schedulersIoToMainFlowable(schedulersProvider)
            .smartSubscribeFlowable(
                onNext = { data: CashbackAction ->
                    val operations = state.operations.copy(isVisible = false, hasError = false)
                    when (data) {
                        // Every branch starts from the operations state with visibility and error
                        // cleared. Only Loading and Value make the operations list visible again.
                        CashbackAction.Loading -> setState(
                            state.copy(
                                content = CashbackViewState.Content.Loading,
                                operations = operations.copy(isVisible = true)
                            )
                        )
                        is CashbackAction.Error -> setState(
                            state.copy(
                                content = CashbackViewState.Content.Error,
                                operations = operations,
                                error = data.error
                            )
                        )
                        is CashbackAction.Value -> {
                            setState(
                                state.copy(
                                    content = CashbackViewState.Content.Amount(data.value),
                                    operations = operations.copy(isVisible = true),
                                    hint = null
                                )
                            )
                            // Only a successful amount restarts paging. The cursor and header
                            // count are cleared before onRefresh, so the first page opens with a
                            // fresh month header.
                            paginationCursor = null
                            loadedCount = 0
                            pagination.state.onRefresh()
                        }
                        CashbackAction.Empty -> showEmptyState()
                        CashbackAction.Idle -> {
                            // Copies state into a local, so the period is read from the same
                            // snapshot that is being copied.
                            val state = state
                            setState(
                                state.copy(
                                    content = CashbackViewState.Content.NoCards,
                                    period = state.period.copy(isVisible = false),
                                    operations = operations.copy(hasError = false),
                                    error = null,
                                    hint = CashbackViewState.Hint.NoCards
                                )
                            )
                        }
                    }
                },
                onError = { throwable: Throwable, _: String ->
                    Log.e("BaseCashbackViewModel", throwable.message, throwable)
                },
                context = context
            )
            .disposeOnDestroy()
    }

    /**
     * Shows the chosen period and resets the operations state to its defaults. It then restarts
     * paging from scratch, with the cursor and header count cleared first.
     */
    fun selectPeriod(dateRange: DateRange) {
        setState(
            state.copy(
                period = CashbackViewState.PeriodState(isVisible = true, period = dateRange),
                operations = CashbackViewState.OperationsState()
            )
        )
        paginationCursor = null
        loadedCount = 0
        pagination.state.onRefresh()
    }

    fun loadTransactions(refresh: Boolean) {
        // A refresh reloads the summary, and that restarts paging only when the result is a Value.
        // Without a refresh, the next page is requested instead.
        if (refresh) loadCashback() else pagination.state.onLoadMore()
    }

    fun onCashbackAboutClicked() = mutableEvents.emit(CashbackDescriptionEvent)

    fun navigateToOperationDetails(operation: CashbackOperation) = mutableEvents.emit(CashbackOperationItem(operation))

    /**
     * Puts a month header before the first operation of each month. paginationCursor keeps the
     * month shown last, so a page that goes on with the same month gets no second header;
     * loadedCount counts the headers, so paging counts operations only.
     */
    fun showItems(items: List<CashbackItem>): List<AdapterItem> = items.flatMap { item ->
        val date = (item.action as CashbackOperationAction).operation.date
        // Every item's action must be a CashbackOperationAction, or the cast throws. For example,
        // two operations from one month followed by one from the month before give [header, op,
        // op, header, op] and add 2 to loadedCount.
        if (date.monthYearFormat() == paginationCursor) listOf(item) else {
            paginationCursor = date.monthYearFormat()
            loadedCount++
            listOf(MonthHeaderItem(date), item)
        }
    }

    // The property's own setter holds the JVM name setState.
    @JvmName("emitState")
    fun setState(state: CashbackViewState) {
        // The field is set before emitting, so any code that reads state during the emission sees
        // the new value.
        this.state = state
        stateSubject.emit(state)
    }

    /**
     * Used for a zero-cashback result. It hides the period, clears the operations loading flag and
     * any error, and shows the category hints as the hint.
     */
    fun showEmptyState() {
        val state = state
        setState(
            state.copy(
                content = CashbackViewState.Content.NoCashback,
                period = state.period.copy(isVisible = false),
                operations = state.operations.copy(isLoading = false),
                error = null,
                hint = CashbackViewState.Hint.ZeroCashback(categories)
            )
        )
    }

}
