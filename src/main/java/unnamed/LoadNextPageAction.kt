package unnamed

/**
 * Asks the group's view model for the next page of offers.
 */
class LoadNextPageAction(private val viewModel: OffersGroupViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.loadNextPage()
    }
}
