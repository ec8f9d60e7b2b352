/*
 * Paging callback that mirrors load progress, loaded shops and refresh errors into
 * ShopsViewModel2: each callback copies its currentDetails with only the affected fields changed
 * and passes the copy to updateDetails, and refresh errors are also logged.
 */
package unnamed

import com.redmadrobot.domain.model.shop.Shop
import timber.log.Timber

internal class AddressesLoadCallback(private val addressesViewModel: ShopsViewModel2) : EmptyCallbackAdapter<Shop>() {

    override fun showRefreshing(isRefreshing: Boolean) {
        addressesViewModel.updateDetails(
            addressesViewModel.currentDetails.copy(
                showPageProgress = isRefreshing
            )
        )
    }

    override fun showItems(hasVisibleData: Boolean, data: List<Shop>) {
        addressesViewModel.updateDetails(
            addressesViewModel.currentDetails.copy(
                showData = hasVisibleData,
                data = data
            )
        )
    }

    /**
     * A null error is stored as it is, which clears any earlier pagingError.
     */
    override fun showRefreshError(e: Throwable?){
        Timber.tag("AddressesViewModel").e(e)
        addressesViewModel.updateDetails(
            addressesViewModel.currentDetails.copy(
                pagingError = e
            )
        )
    }
}
