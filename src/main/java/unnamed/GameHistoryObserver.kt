/*
 * Turns paging callbacks for game operations into GameHistoryViewModel state updates. Each
 * callback reads the view model's current state, copies it with the flags for that event and
 * passes it to updateState. The error, item and empty callbacks also run the copy through
 * withLoadingFinished. showItems builds the list that is shown: a leading invisible item, then
 * per-month date headers, each followed by that month's operations.
 */
package unnamed

import com.redmadrobot.domain.model.gamification.GameOperation
import timber.log.Timber

class GameHistoryObserver(val viewModel: GameHistoryViewModel) : EmptyCallbackAdapter<GameOperation>() {

    override fun showEmptyError(e: Throwable?) {
        // A null error leaves the state untouched.
        e?.let { throwable ->
            Timber.tag("GameHistoryViewModel").e(throwable)
            viewModel.updateState(
                GameHistoryViewModel.withLoadingFinished(
                    viewModel.currentState.copy(
                        isContentVisible = false,
                        isEmpty = false,
                        isProgressVisible = false,
                        error = throwable
                    )
                )
            )
        }
    }

    override fun showRefreshError(e: Throwable?) {
        Timber.tag("GameHistoryViewModel").e(e)
        viewModel.updateState(
            viewModel.currentState.copy(
                isContentVisible = true,
                loadMoreError = e
            )
        )
    }

    override fun showItems(isFinished: Boolean, data: List<GameOperation>) {
        val currentState = viewModel.currentState
        // Operations are grouped by month, each group headed by a date item
        val items: List<Item<*>> = when {
            data.isNotEmpty() -> {
                // Each operation is keyed by its date moved to the first day of its month at
                // midnight, so operations on the 3rd and the 28th of one month share one header;
                // groupBy keeps the keys in first-seen order.
                val groupedItems = data.map { currentOperation ->
                    GameHistoryItem(
                        GameHistoryItem.Data(currentOperation)
                    )
                }.groupBy { it.data.operation.date.dayOfMonth().withMinimumValue().withTimeAtStartOfDay() }.flatMap {
                    (date, dd) ->
                    listOf(GameHistoryDateItem(date)).plus(dd)
                }
                // The invisible item always comes first, ahead of the first date header.
                listOf(GameHistoryInvisibleItem).plus(groupedItems)
            }
            else -> emptyList()
        }

        // A successful load clears both errors and marks the list as loaded.
        viewModel.updateState(
            GameHistoryViewModel.withLoadingFinished(
                currentState.copy(
                    isFinished = isFinished,
                    isLoaded = true,
                    items = items,
                    error = null,
                    loadMoreError = null
                )
            )
        )
    }

    override fun showProgress(isVisible: Boolean) {
        viewModel.updateState(viewModel.currentState.copy(isProgressVisible = isVisible))
    }

    override fun showRefreshing(isRefreshing: Boolean) {
        viewModel.updateState(
            viewModel.currentState.copy(
                isContentVisible = true,
                isRefreshing = isRefreshing
            )
        )
    }

    override fun showEmptyState(isEmpty: Boolean) {
        viewModel.updateState(
            GameHistoryViewModel.withLoadingFinished(
                viewModel.currentState.copy(
                    isEmpty = isEmpty,
                    error = null
                )
            )
        )
    }

    override fun showLoadMore(isLoadMore: Boolean) {
        viewModel.updateState(viewModel.currentState.copy(isLoadingMore = isLoadMore))
    }
}
