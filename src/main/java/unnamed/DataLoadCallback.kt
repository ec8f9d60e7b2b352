package unnamed

class DataLoadCallback constructor(private val presenter: CashbackViewModel) :
    PagingLoader.PagingView<AdapterItem> {

    override fun setLoading(loading: Boolean) {
        with(presenter) {
            // Any loading change also resets status to Idle.
            setState(
                state.copy(
                    pagerState = state.pagerState.copy(
                        isInitialLoading = loading
                    ),
                    status = CashbackState.Status.Idle
                )
            )
        }
    }

    override fun setLoadingMore(loading: Boolean) {
        with(presenter) {
            setState(
                state.copy(
                    pagerState = state.pagerState.copy(
                        isLoadingMore = loading
                    )
                )
            )
        }
    }

    override fun setEmpty(empty: Boolean) {
        with(presenter) {
            // With the three-month range and Empty content, only the empty state is shown and the
            // pager state stays untouched.
            if (state.dateRangePickerState.dateRange == DateRange.THREE_MONTHS &&
                state.content == CashbackState.Content.Empty
            ) {
                showEmptyState()
                return@with
            }

            // Otherwise status becomes Loading and the date range picker is flagged to update.
            val newState = state.copy(
                pagerState = state.pagerState.copy(
                    isEmpty = empty
                ),
                status = CashbackState.Status.Loading,
            ).run {
                copy(
                    dateRangePickerState = dateRangePickerState.copy(shouldUpdate = true)
                )
            }
            setState(newState)
        }
    }

    override fun showItems(hasMoreItems: Boolean, data: List<AdapterItem>) {
        with(presenter) {
            setState(
                state.copy(
                    pagerState = state.pagerState.copy(
                        hasMoreItems = hasMoreItems,
                        adapterItems = data
                    ),
                    status = CashbackState.Status.Idle,
                    dateRangePickerState = if (hasMoreItems) {
                        state.dateRangePickerState.copy(shouldUpdate = true)
                    } else state.dateRangePickerState
                )
            )
        }
    }

    override fun showLoadMoreError(e: Throwable?) {
        with(presenter) {
            setState(
                state.copy(
                    pagerState = state.pagerState.copy(
                        error = e
                    )
                )
            )
        }
    }

    override fun showError(e: Throwable?) {
        with(presenter) {
            setState(
                state.copy(
                    dateRangePickerState = if (e != null) {
                        state.dateRangePickerState.copy(shouldUpdate = false)
                    } else state.dateRangePickerState,
                    error = e,
                    status = CashbackState.Status.Idle
                )
            )
        }
    }
}
