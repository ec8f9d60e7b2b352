/*
 * Turns PrizeListState into what PrizesFragment draws. from picks the dialog from the filter,
 * copies the period bar, builds the list content and chooses at most one stub.
 */
package unnamed

import com.redmadrobot.domain.model.prizes.Prize

/**
 * What PrizesFragment draws, derived from PrizeListViewModel's PrizeListState.
 */
data class PrizesViewState(
    val dialog: Dialog,
    val periodState: PeriodState,
    val content: Content,
    val stub: Stub
) {
    enum class Dialog { None, SelectPeriod, Calendar }

    enum class Stub { Hidden, Empty, NoPrizes, NoCard }

    data class PeriodState(val isVisible: Boolean, val period: DateRange)

    data class Content(
        val isLoaded: Boolean,
        val isLoading: Boolean,
        val prizes: List<Prize>,
        val isPageLoading: Boolean,
        val pageError: Throwable?,
        val error: Throwable?
    )

    companion object {
        /**
         * isLoaded is true once any item exists or the empty state is Loaded. prizes keeps only
         * Prize items, so other rows are dropped. isRefreshing counts as page loading, and error
         * prefers the list error over emptyError.
         */
        fun from(state: PrizeListState) = PrizesViewState(
            dialog = when (state.filter) {
                PrizeListState.Filter.ALL -> Dialog.None
                PrizeListState.Filter.PERIOD -> Dialog.SelectPeriod
                PrizeListState.Filter.CALENDAR -> Dialog.Calendar
            },
            periodState = PeriodState(state.calendar.isVisible, state.calendar.period),
            content = Content(
                isLoaded = state.prizeList.items.isNotEmpty() || state.emptyState == PrizeListState.ViewState.Loaded,
                isLoading = state.prizeList.loading,
                prizes = state.prizeList.items.filterIsInstance<Prize>(),
                isPageLoading = state.prizeList.isRefreshing,
                pageError = state.prizeList.errorToastMessage,
                error = state.prizeList.error ?: state.prizeList.emptyError
            ),
            stub = when {
                // NO_CASHBACK is checked first: when the cashback state is NO_CASHBACK and the
                // list is Empty, NoCard shows, not NoPrizes.
                state.cashbackLoading == PrizeListState.CashbackLoading.NO_CASHBACK -> Stub.NoCard
                state.emptyState == PrizeListState.ViewState.Empty -> Stub.NoPrizes
                else -> Stub.Hidden
            }
        )
    }
}
