package unnamed

/** Retry of the history page that failed. */
class LoadMoreHistoryAction(private val viewModel: GameHistoryViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.getMoreGameHistory()
    }
}
