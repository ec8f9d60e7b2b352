/*
 * Adapts the pager's callbacks into new copies of the view model's current NotificationsViewState.
 * Each callback changes only its own fields and isOldData. isOldData is true for refresh and
 * load-more callbacks and false for the others.
 */
package unnamed

import com.redmadrobot.domain.model.notifications.Notification

/**
 * Writes what the notifications pager reports into the screen state of [viewModel].
 */
class NotificationsViewController(private val viewModel: NotificationsViewModel) : PagedLoader.ViewController<Notification> {

    /**
     * The change is applied to the state as it is at call time, so fields set by earlier callbacks
     * are kept.
     */
    private fun update(change: NotificationsViewState.() -> NotificationsViewState) {
        viewModel.updateState(viewModel.currentState.change())
    }

    override fun showProgress(visible: Boolean) = update { copy(isLoading = visible, isOldData = false) }

    /**
     * Refresh and load more share isPagingLoading and, in their error callbacks, pagingError.
     */
    override fun showRefreshing(visible: Boolean) = update { copy(isPagingLoading = visible, isOldData = true) }

    override fun showLoadMore(visible: Boolean) = update { copy(isPagingLoading = visible, isOldData = true) }

    override fun showEmptyState(visible: Boolean) = update { copy(showEmptyView = visible, isOldData = false) }

    override fun showEmptyError(error: Throwable?) = update { copy(emptyError = error, isOldData = false) }

    override fun showRefreshError(error: Throwable?) = update { copy(pagingError = error, isOldData = true) }

    override fun showLoadMoreError(error: Throwable?) = update { copy(pagingError = error, isOldData = true) }

    /**
     * The mapped items replace data whatever clear says.
     */
    override fun showItems(clear: Boolean, items: List<Notification>) =
        update { copy(data = viewModel.mapNotifications(items), isShowData = true, isOldData = false) }
}
