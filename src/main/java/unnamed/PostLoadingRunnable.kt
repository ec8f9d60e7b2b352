/*
 * Runnable that shows a paging error footer in the addresses list whose retry action loads more
 * addresses through the fragment's view model.
 */
package unnamed

class PostLoadingRunnable(val fragment: AddressesFragment) : Runnable {
    override fun run() {
        fragment.adapter.showFooter(
                PagingErrorItem(LoadMoreAddressesAction(AddressesFragment.requireViewModel(fragment))))
    }
}
