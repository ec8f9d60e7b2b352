/*
 * Turns paging load events for Prize items into immutable state updates on PrizeListViewModel.
 * Each callback reads owner.state, builds a changed copy and passes it to updateState, except
 * progress, which goes through setLoading. The cashback part, the prizeList part and emptyState
 * are changed together in one update.
 */
package unnamed

import com.redmadrobot.domain.model.prizes.Prize

class LoadCallback(val owner: PrizeListViewModel) : EmptyCallbackAdapter<Prize>() {
    /**
     * Show error ui.
     *
     * @param t data load error
     */
    override fun showEmptyError(t: Throwable?) {
        owner.updateState(
            owner.state.copy(
                cashback = t?.let {
                    // Only a non-null error clears the first cashback flag; a null error leaves
                    // the current cashback unchanged.
                    owner.state.cashback.copy(false)
                } ?: owner.state.cashback,
                prizeList = owner.state.prizeList.copy(
                    emptyError = t
                ),
                emptyState = PrizeListState.ViewState.Idle
            )
        )
    }

    override fun showRefreshError(t: Throwable?) {
        owner.updateState(
            owner.state.copy(
                prizeList = owner.state.prizeList.copy(
                    errorToastMessage = t
                )
            )
        )
    }

    /**
     * Replaces the item list as a whole and resets emptyState to Idle; when isEmpty is true the
     * first cashback flag is set to true.
     */
    override fun showItems(isEmpty: Boolean, items: List<Prize>) {
        owner.updateState(
            owner.state.copy(
                cashback = if (isEmpty) owner.state.cashback.copy(true)
                else owner.state.cashback,
                prizeList = owner.state.prizeList.copy(
                    isDataShown = isEmpty,
                    items = items
                ),
                emptyState = PrizeListState.ViewState.Idle
            )
        )
    }

    override fun showProgress(isLoading: Boolean) {
        owner.setLoading(isLoading)
    }

    override fun showRefreshing(isEnabled: Boolean) {
        owner.updateState(
            owner.state.copy(
                prizeList = owner.state.prizeList.copy(
                    isRefreshing = isEnabled
                )
            )
        )
    }

    override fun showEmptyState(isEmptyPage: Boolean) {
        // The branch depends on prizeList.totalCount, not on isEmptyPage: totalCount 0 gives
        // cashback flag false and Empty, while for example 5 gives flag true and Loaded;
        // isEmptyPage only sets isEmptyView.
        val (newCashback, state) = if (owner.state.prizeList.totalCount == 0) {
            owner.state.cashback.copy(
                false
            ) to PrizeListState.ViewState.Empty
        } else {
            owner.state.cashback.copy(
                true
            ) to PrizeListState.ViewState.Loaded
        }

        owner.updateState(
            owner.state.copy(
                cashback = newCashback,
                prizeList = owner.state.prizeList.copy(
                    isEmptyView = isEmptyPage
                ),
                emptyState = state
            )
        )
    }
}
