/*
 * Each loader callback copies the view model's current page state with one change, stores it, and
 * reports the tab's loading, error and data-presence to the game screen. Refreshing reuses the
 * next-page flags that loading more uses.
 */
package unnamed

import com.redmadrobot.domain.model.gamification.TabData

/**
 * Writes the paged loader's callbacks into the view model's state and reports the tab's state to
 * the game screen.
 */
class PaginationCallback<E>(private val viewModel: PaginatedViewModel<E, *>) : PagedLoader.ViewController<E> {

    private fun update(state: PageState<E>) {
        viewModel.setState(state)
        // The third value is true once items are loaded or the list is known to be empty; for
        // example, hasData false with isEmpty true still gives true.
        viewModel.onTabSelected(TabData(state.isLoading, state.error, state.hasData || state.isEmpty))
    }

    override fun showProgress(visible: Boolean) = update(viewModel.currentState.copy(isLoading = visible))

    override fun showRefreshing(visible: Boolean) = update(viewModel.currentState.copy(isNextPageLoading = visible))

    override fun showLoadMore(visible: Boolean) = update(viewModel.currentState.copy(isNextPageLoading = visible))

    override fun showEmptyState(visible: Boolean) = update(viewModel.currentState.copy(isEmpty = visible, error = null))

    override fun showEmptyError(error: Throwable?) = update(viewModel.currentState.copy(error = error))

    override fun showRefreshError(error: Throwable?) = update(viewModel.currentState.copy(nextPageError = error))

    override fun showLoadMoreError(error: Throwable?) = update(viewModel.currentState.copy(nextPageError = error))

    override fun showItems(clear: Boolean, items: List<E>) =
        update(viewModel.currentState.copy(items = items.toList(), isEmpty = false, error = null, nextPageError = null))
}
