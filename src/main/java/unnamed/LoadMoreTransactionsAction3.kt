/*
 * When invoked, asks the fragment's prize list paginator to load its next page.
 */
package unnamed

class LoadMoreTransactionsAction3(private val fragment: PrizesFragment) : () -> Unit {

    override fun invoke() {
        fragment.viewModel.prizeList.paginator.loadNextPage()
    }
}
