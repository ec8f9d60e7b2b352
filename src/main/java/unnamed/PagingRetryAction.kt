package unnamed

/**
 * Retry of the paging error row: asks again for the page that failed.
 */
class PagingRetryAction(private val viewModel: FavouritesViewModel) : () -> Unit {
    override fun invoke() = viewModel.onLoadMoreClick()
}
