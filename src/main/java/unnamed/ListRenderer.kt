package unnamed

/**
 * Brings the notifications list up to [state]: its rows, and the last row while a next page loads
 * or after it failed (retry asks for that page again).
 */
class ListRenderer(private val fragment: NotificationsFragment, private val state: NotificationsViewState) : Runnable {
    override fun run() {
        val section = fragment.adapterSource
        if (state.isOldData) section.update(state.data)
        fragment.listCount = state.data.size
        when {
            state.isPagingLoading -> section.showLoading()
            state.pagingError != null -> section.showFooter(PagingErrorItem({ fragment.viewModel.loadMore() }))
            else -> section.hideFooter()
        }
    }
}
