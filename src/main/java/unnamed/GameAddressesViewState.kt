/*
 * Immutable state for a paged shop list; first-load and paging progress and errors are kept apart,
 * all defaulting to idle.
 */
package unnamed

import com.redmadrobot.domain.model.shop.Shop

data class GameAddressesViewState(
        val showEmptyProgress: Boolean = false,
        val emptyError: Throwable? = null,
        val showData: Boolean = false,
        val data: List<Shop> = listOf(),
        val pagingError: Throwable? = null,
        val showPageProgress: Boolean = false
)
