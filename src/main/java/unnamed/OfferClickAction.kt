package unnamed

import com.redmadrobot.domain.model.offer.Offer

/**
 * Opens the details dialog of the clicked offer over the group screen.
 */
class OfferClickAction(private val fragment: OffersGroupFragment) : (Offer) -> Unit {
    override fun invoke(offer: Offer) {
        OpenOfferDetailsAction(offer).invoke(fragment.childFragmentManager)
    }
}
