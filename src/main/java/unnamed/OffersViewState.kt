/*
 * Immutable screen state for offers, split into personal-offers, offers and categories sections,
 * each with its own loading, refreshing and stale-data flags, plus a screen-wide error. Every
 * field has a default, so a bare constructor gives an empty, idle state, and updates go through
 * copy.
 */
package unnamed

import com.redmadrobot.domain.model.offer.Offer
import com.redmadrobot.domain.model.offer.OfferCategory

data class OffersViewState(
    val personalOffersState: PersonalOffersState = PersonalOffersState(),
    val offersState: OffersState = OffersState(),
    val categoriesState: CategoriesState = CategoriesState(),

    val isErrorLoading: Boolean = false,
    val error: Throwable? = null,
) {
    data class PersonalOffersState(
        val data: List<Offer> = listOf(),
        val isLoading: Boolean = false,
        val scrollPosition: Int = 0,
        val isRefreshing: Boolean = false,
        val isOldData: Boolean = false,
    )

    /**
     * isShowData defaults to true and showEmptyView to false, so the list area shows until
     * changed; pagingError is separate from the top-level error.
     */
    data class OffersState(
        val isShowData: Boolean = true,
        val data: List<Offer> = listOf(),
        val showEmptyView: Boolean = false,
        val isLoading: Boolean = false,
        val isPagingLoading: Boolean = false,
        val pagingError: Throwable? = null,
        val isRefreshing: Boolean = false,
        val isOldData: Boolean = false,
    )

    data class CategoriesState(
        val data: List<OfferCategory> = listOf(),
        val isLoading: Boolean = false,
        val isRefreshing: Boolean = false,
        val isOldData: Boolean = false,
    )
}
