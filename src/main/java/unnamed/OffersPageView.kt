/*
 * Each loader callback rewrites one part of the view model's offers state and pushes the whole
 * screen state back through updateState, marked as fresh. The empty and refresh errors are the
 * exception: they set the screen-level error instead.
 */
package unnamed

import com.redmadrobot.domain.model.offer.Offer

/**
 * Puts the paged offers list of the offers screen into its view state; each change is new data for
 * the screen to render (isOldData false).
 */
class OffersPageView(private val viewModel: OffersViewModel) : EmptyCallbackAdapter<Offer>() {

    /**
     * currentState is read at call time, so each callback builds on the previous one. isOldData is
     * forced to false after the change, whatever the change itself set.
     */
    private fun update(change: (OffersViewState.OffersState) -> OffersViewState.OffersState) =
        viewModel.updateState(viewModel.currentState.copy(offersState = change(viewModel.currentState.offersState).copy(isOldData = false)))

    override fun showProgress(doShow: Boolean) = update { it.copy(isLoading = doShow) }

    override fun showRefreshing(visible: Boolean) = update { it.copy(isRefreshing = visible) }

    override fun showLoadMore(doShow: Boolean) = update { it.copy(isPagingLoading = doShow) }

    override fun showEmptyState(doShow: Boolean) = update { it.copy(showEmptyView = doShow) }

    override fun showEmptyError(error: Throwable?) = viewModel.updateState(viewModel.currentState.copy(error = error))

    override fun showRefreshError(error: Throwable?) = viewModel.updateState(viewModel.currentState.copy(error = error))

    override fun showLoadMoreError(error: Throwable?) = update { it.copy(pagingError = error) }

    override fun showItems(clear: Boolean, items: List<Offer>) =
        update { it.copy(data = items, isShowData = true, pagingError = null) }
}
