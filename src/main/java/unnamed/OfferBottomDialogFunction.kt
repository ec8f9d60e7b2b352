/*
 * Callback that opens the target fragment's bottom dialog for the given offer.
 */
package unnamed

import com.redmadrobot.domain.model.offer.Offer

class OfferBottomDialogFunction(val target: OffersListFragment) : Function1<Offer, Unit> {
    override fun invoke(offer: Offer) {
        target.openOfferBottomDialog(offer)
    }
}
