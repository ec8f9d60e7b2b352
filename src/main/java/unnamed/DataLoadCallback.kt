/*
 * Turns paging loader callbacks into CashbackViewModel state updates. Each callback copies
 * presenter.state as it is at call time, changes one or two fields of operations, and passes the
 * result to setState. Because of this, callbacks apply in arrival order and each builds on the
 * previous one. setEmpty is the one case that can skip the state change and show the empty state
 * instead. showError also sets the top-level error.
 */
package unnamed

class DataLoadCallback constructor(private val presenter: CashbackViewModel) :
    PagingLoader.PagingView<AdapterItem> {

    override fun showLoading(loading: Boolean) {
        with(presenter) {
            setState(
                state.copy(
                    operations = state.operations.copy(
                        isLoading = loading
                    )
                )
            )
        }
    }

    override fun setLoadingMore(loading: Boolean) {
        with(presenter) {
            setState(
                state.copy(
                    operations = state.operations.copy(
                        isPageLoading = loading
                    )
                )
            )
        }
    }

    override fun setEmpty(empty: Boolean) {
        with(presenter) {
            // With the all-time range and no cashback, only the empty state is shown and the
            // pager state stays untouched.
            if (state.period.period == DateRange.AllTime &&
                state.content == CashbackViewState.Content.NoCashback
            ) {
                showEmptyState()
                return@with
            }

            val newState = state.copy(
                operations = state.operations.copy(
                    isEmpty = empty
                )
            )
            setState(newState)
        }
    }

    /**
     * Replacing the items always clears the empty flag; hasMoreItems is not read.
     */
    override fun showItems(hasMoreItems: Boolean, data: List<AdapterItem>) {
        with(presenter) {
            setState(
                state.copy(
                    operations = state.operations.copy(
                        isEmpty = false,
                        items = data
                    )
                )
            )
        }
    }

    /**
     * The throwable is stored as given, so a null argument clears an earlier page error.
     */
    override fun showLoadMoreError(e: Throwable?) {
        with(presenter) {
            setState(
                state.copy(
                    operations = state.operations.copy(
                        pageError = e
                    )
                )
            )
        }
    }

    /**
     * A null argument sets hasError to false and clears the stored error in one update.
     */
    override fun showError(e: Throwable?) {
        with(presenter) {
            setState(
                state.copy(
                    operations = state.operations.copy(hasError = e != null),
                    error = e
                )
            )
        }
    }
}
