/*
 * Offer screen states: empty, content with a parent offer and a show-more flag, or error.
 */
package unnamed

import com.redmadrobot.domain.model.offer.ParentOffer

sealed class OfferState {
    object EmptyState : OfferState()
    data class ContentState(val parentOffer: ParentOffer, val isShowMore: Boolean = false) :
        OfferState()

    class ErrorState(val error: Throwable) : OfferState()
}
