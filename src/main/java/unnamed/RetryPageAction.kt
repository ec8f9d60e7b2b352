package unnamed

/**
 * Loads the failed page of the group's offers again.
 */
class RetryPageAction(private val viewModel: OffersGroupViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.retryPage()
    }
}
