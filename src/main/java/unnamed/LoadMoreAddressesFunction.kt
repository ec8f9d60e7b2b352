package unnamed

class LoadMoreAddressesFunction(private val viewModel: ShopsViewModel2) : () -> Unit {
    /**
     * Asks the view model for the next page (a retry after a paging error).
     */
    override fun invoke() {
    with(viewModel) {
        loadNextPage()
    }
}
}
