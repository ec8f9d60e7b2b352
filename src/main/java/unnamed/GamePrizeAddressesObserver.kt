/*
 * Maps paging callbacks onto ShopsViewModel state by copying its state with new flags. Items,
 * refresh results and refresh errors end both loading and refreshing. Only refresh errors are
 * logged, and empty errors just store the error.
 */
package unnamed

class GamePrizeAddressesObserver(val viewModel: ShopsViewModel) : EmptyCallbackAdapter<Any>() {

    override fun showEmptyError(e: Throwable?) {
        viewModel.updateState(viewModel.state.copy(emptyError = e))
    }

    override fun showRefreshError(e: Throwable?) {
        KLoggers.tag("GamePrizeAddressesViewModel").error(e)
        viewModel.updateState(
            viewModel.state.copy(isLoading = false, refreshError = e, isRefreshing = false)
        )
    }

    override fun showItems(isFinished: Boolean, data: List<Any>) {
        viewModel.updateState(
            viewModel.state.copy(isLoading = false, isFinished = isFinished, items = data, isRefreshing = false)
        )
    }

    /**
     * Showing progress always clears the refreshing flag.
     */
    override fun showProgress(isLoading: Boolean) {
        viewModel.updateState(
            viewModel.state.copy(isLoading = isLoading, isRefreshing = false)
        )
    }

    override fun showRefreshing(isRefreshing: Boolean) {
        viewModel.updateState(
            viewModel.state.copy(isLoading = false, isRefreshing = isRefreshing)
        )
    }
}
