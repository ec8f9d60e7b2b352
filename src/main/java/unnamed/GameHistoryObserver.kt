package unnamed

import com.redmadrobot.domain.model.gamification.GameOperation

/**
 * Error, refresh and progress callbacks write into the view model's state; a successful load
 * clears both stored errors.
 */
class GameHistoryObserver(val viewModel: GameHistoryViewModel) : EmptyCallbackAdapter<GameOperation>() {

    override fun showEmptyError(e: Throwable?) {
        // A null error is ignored: nothing is logged and the state stays as it was.
        e?.let { throwable ->
            KLoggers.tag("GameHistoryViewModel").error(throwable)
            // Hides content, empty view and progress so only the error is shown.
            viewModel.updateState(
                viewModel.state.copy(
                    isContentVisible = false,
                    isEmptyVisible = false,
                    isProgressVisible = false,
                    emptyError = throwable
                )
            )
        }
    }

    override fun showRefreshError(e: Throwable?) {
        KLoggers.tag("GameHistoryViewModel").error(e)
        // Content stays visible, so items already loaded remain on screen after a failed refresh.
        viewModel.updateState(
            viewModel.state.copy(
                isContentVisible = true,
                refreshError = e
            )
        )
    }

    override fun showItems(isFinished: Boolean, data: List<GameOperation>) {
        val currentState = viewModel.state
        // Operations are grouped by month, each group headed by a date item
        val items: List<MultiColumnBaseViewData> = when {
            data.isNotEmpty() -> {
                // The key is the first day of the month at midnight, so an operation on the 17th
                // at 14:30 groups under the 1st at 00:00. Groups keep the order in which they
                // first appear.
                val groupedItems = data.map { currentOperation ->
                    GameHistoryItem(
                        GameHistoryItem.GameHistoryData(currentOperation)
                    )
                }.groupBy { it.data.operation.date.dayOfMonth().withMinimumValue().withTimeAtStartOfDay() }.flatMap {
                    (date, dd) ->
                    listOf(GameHistoryDateItem(date)).plus(dd)
                }
                // A non-empty list always starts with one invisible item. Empty data gives an
                // empty list without it.
                listOf(GameHistoryInvisibleItem).plus(groupedItems)
            }
            else -> emptyList()
        }

        viewModel.updateState(
            viewModel.withLoadingFinished(
                currentState.copy(
                    isFinished = isFinished,
                    data = items,
                    emptyError = null,
                    refreshError = null
                )
            )
        )
    }

    override fun showProgress(isVisible: Boolean) {
        viewModel.updateState(viewModel.state.copy(isProgressVisible = isVisible))
    }

    override fun showRefreshing(isRefreshing: Boolean) {
        viewModel.updateState(
            viewModel.state.copy(
                isContentVisible = true,
                isRefreshing = isRefreshing
            )
        )
    }

    override fun showEmptyState(isEmpty: Boolean) {
        viewModel.updateState(
            viewModel.withLoadingFinished(
                viewModel.state.copy(
                    isEmptyVisible = isEmpty,
                    emptyError = null
                )
            )
        )
    }

    override fun showLoadMore(isLoadMore: Boolean) {
        viewModel.updateState(viewModel.state.copy(isLoadMoreVisible = isLoadMore))
    }
}
