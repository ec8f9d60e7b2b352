package unnamed

import com.redmadrobot.domain.model.offer.Offer

/**
 * State of the offers list of a group: the first page (Success, Refresh when it holds no offers,
 * Failure) or a later page (Empty while it loads, SilentFailure when it failed).
 */
sealed class OffersGroupListViewState {
    class Success(val offers: List<Offer>) : OffersGroupListViewState()
    object Refresh : OffersGroupListViewState()
    class Failure(val error: Throwable) : OffersGroupListViewState()
    object Empty : OffersGroupListViewState()
    object SilentFailure : OffersGroupListViewState()
}
