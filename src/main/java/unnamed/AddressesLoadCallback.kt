package unnamed

/**
 * Each callback copies currentDetails, changing one field and keeping the rest.
 */
internal class AddressesLoadCallback(private val addressesViewModel: ShopsViewModel2) : EmptyCallbackAdapter() {

    override fun showRefreshing(isRefreshing: Boolean) {
        addressesViewModel.updateDetails(
            addressesViewModel.currentDetails.copy(
                isRefreshing = isRefreshing
            )
        )
    }

    override fun showItems(hasVisibleData: Boolean, data: List<Any?>) {
        addressesViewModel.updateDetails(
            addressesViewModel.currentDetails.copy(
                isLoading = hasVisibleData,
                items = data
            )
        )
    }

    override fun showRefreshError(e: Throwable){
        // The stored error stays; showItems and showRefreshing never clear it.
        Logger2.tag("AddressesViewModel").error(e)
        addressesViewModel.updateDetails(
            addressesViewModel.currentDetails.copy(
                error = e
            )
        )
    }
}
