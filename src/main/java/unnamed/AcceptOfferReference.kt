/*
 * Function object forwarding each offer it receives to target.onAcceptOfferClicked.
 */
package unnamed

import com.redmadrobot.domain.model.offer.Offer

class AcceptOfferReference(private val target: FeedViewModel) : (Offer) -> Unit {

    override fun invoke(offer: Offer) {
        target.onAcceptOfferClicked(offer)
    }
}
