/*
 * Loads MIR pass operations, turns them into a list grouped by day and publishes Loading, Empty,
 * Success or Error through LiveData. Construction starts the first load with the loading state
 * shown, and later calls can refresh quietly by passing false. Every emitted state is also stored
 * in currentState, so the latest value can be read without observing. The nested factory fills its
 * injected fields from the MirPassListComponent holder before building the view model.
 */
package unnamed

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.redmadrobot.domain.model.mir_pass.MirPassOperationItem
import javax.inject.Inject
import timber.log.Timber

class MirPassOperationsViewModel(
    private val schedulersProvider: SchedulersProvider,
    private val context: Context,
    val rootRouter: ScreenResultRouter,
    private val mirPassUseCase: MirPassDigestInteractor
) : BaseViewModel(context.getString(R.string.dps_mir_pass_title)) {

    private val stateMutable: MutableLiveData<MirPassOperationsState> = MutableLiveData()
    val state: LiveData<MirPassOperationsState> = stateMutable

    /**
     * Holds the last emitted state; init emits Loading again straight away.
     */
    var currentState: MirPassOperationsState = MirPassOperationsState.Loading

    init {
        loadOperations(true)
    }

    /**
     * With showDialog false the previous state stays on screen until the request ends and is
     * replaced by Empty, Success or Error.
     */
    fun loadOperations(showDialog: Boolean) {
        if (showDialog) {
            currentState = MirPassOperationsState.Loading
            stateMutable.emit(currentState)
        }

        val operationsUseCase = mirPassUseCase.mirPassRepository.getOperations()
            .schedulersIoToMainSingleAlt(schedulersProvider)
            .smartSubscribeSingle(onSuccess = {
                currentState = if (it.isEmpty()) {
                    MirPassOperationsState.Empty
                } else {
                    // Each card label ends with the last three characters of mpid, and the IATA
                    // code appears in parentheses only when non-empty, e.g. "Airport (ABC)
                    // Country" versus "Airport Country". Sorting before groupBy matters because
                    // groupBy keeps first-seen key order, so days and the rows inside each day
                    // come out ascending, each day giving one DateHeaderItem and then its rows.
                    val operationItems = it.map {
                        MirPassOperationItem(
                            it.mpid,
                            "${it.bankName} ${context.getString(R.string.dps_mirpass_common_card_ending, it.mpid.takeLast(3))}",
                            if (it.iataCode.isEmpty()) "${it.airport} ${it.country}" else "${it.airport} (${it.iataCode}) ${it.country}",
                            it.lounge,
                            ToggleLabelIds(context).formatCount(it.totalCount),
                            it.dateTime
                        )
                    }.sortedBy { it.date }
                        // Group operations by day, each group headed by its date
                        .groupBy { it.date.withTimeAtStartOfDay() }
                        .flatMap { group ->
                            listOf(DateHeaderItem(group.key)) + group.value.map { MirPassOperationsItem(it) }
                        }

                    MirPassOperationsState.Success(operationItems)
                }

                stateMutable.emit(currentState)
            }, onError = { throwable, _ ->
                Timber.tag("MirPassOperationsViewModel").e(throwable)
                currentState = MirPassOperationsState.Error(throwable)
                stateMutable.emit(currentState)
            }, context = context)
        operationsUseCase.disposeOnDestroy()
    }

    class MirPassOperationsViewModelFactory : ViewModelProvider.NewInstanceFactory() {

        @Inject
        lateinit var schedulersProvider: SchedulersProvider

        @Inject
        lateinit var context: Context

        @Inject
        lateinit var rootRouter: ScreenResultRouter

        @Inject
        lateinit var mirPassUseCase: MirPassDigestInteractor

        /**
         * The cast is unchecked because this view model is returned whatever modelClass asks for.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel?> create(modelClass: Class<T>): T {
            // Must run before the fields below are read, or the lateinit properties throw
            // UninitializedPropertyAccessException.
            MirPassListComponent.holder.get().inject(this)
            return MirPassOperationsViewModel(
                schedulersProvider,
                context,
                rootRouter,
                mirPassUseCase
            ) as T
        }
    }
}
