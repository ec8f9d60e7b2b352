/*
 * Applies an addresses state to the fragment's item collection: a paging error appends a retry
 * item that loads the next page, otherwise the collection is cleared and refilled with one
 * AddressItem per entry.
 */
package unnamed

class ShopsUpdateRunnable(
    private val viewModel: AddressesBottomDialogFragment,
    private val shopsState: AddressesViewState
) : Runnable {
    override fun run() {
        if (shopsState.pagingError != null) {
            viewModel.disposables.add(
                PagingErrorItem(LoadMoreAddressesFunction(viewModel.viewModel))
            )
        } else {
            viewModel.disposables.clear()
            viewModel.disposables.setItems(shopsState.data.map { AddressItem(it) })
        }
    }
}
