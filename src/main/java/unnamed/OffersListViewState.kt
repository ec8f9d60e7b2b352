/*
 * Immutable UI state for an offers list: the screen title, a personal-offers flag, and a nested
 * state for loading, errors, the empty view and page data.
 */
package unnamed

import com.redmadrobot.domain.model.offer.Offer

data class OffersListViewState(
    val title: String,
    val isPersonalOffersScreen: Boolean,
    val offersState: OffersState
) {
    /**
     * Every default is false, null or empty, so OffersState() describes a screen that shows
     * nothing yet.
     */
    data class OffersState(
        val showEmptyProgress: Boolean = false,
        val emptyError: Throwable? = null,
        val showEmptyView: Boolean = false,
        val showData: Boolean = false,
        val data: List<Offer> = emptyList(),
        val pagingError: Throwable? = null,
        val showPageProgress: Boolean = false,
        val showRefreshProgress: Boolean = false
    )
}
