/*
 * Immutable view state for a list of shops, empty and idle by default.
 */
package unnamed

import com.redmadrobot.domain.model.shop.Shop

data class AddressesViewState(
    val showData: Boolean = false,
    val data: List<Shop> = emptyList(),
    val pagingError: Throwable? = null,
    val showPageProgress: Boolean = false)
