package unnamed

/**
 * PrizeListViewModel's state: the chosen filter and period, the paged prize list and whether the
 * user has cards.
 */
data class PrizeListState(
    val filter: Filter = Filter.ALL,
    val calendar: Calendar = Calendar(),
    val cashback: Cashback = Cashback(),
    val prizeList: PrizeList = PrizeList(),
    val cashbackLoading: CashbackLoading = CashbackLoading.LOADING,
    val emptyState: ViewState = ViewState.Idle
) {
    enum class Filter { ALL, PERIOD, CALENDAR }

    enum class CashbackLoading { LOADING, NO_CASHBACK }

    enum class ViewState { Idle, Empty, Loaded }

    /** The period bar: shown once a period has been chosen. */
    data class Calendar(val isVisible: Boolean = false, val period: DateRange = DateRange.AllTime)

    /** Whether the user has prizes. */
    data class Cashback(val hasPrizes: Boolean = false)

    data class PrizeList(
        val loading: Boolean = false,
        val error: Throwable? = null,
        val emptyError: Throwable? = null,
        val errorToastMessage: Throwable? = null,
        val isDataShown: Boolean = false,
        val items: List<*> = emptyList<Any>(),
        val isRefreshing: Boolean = false,
        val isEmptyView: Boolean = false,
        val totalCount: Int = 0
    )

    companion object {
        val Initial = PrizeListState()
    }
}
