package unnamed

import com.redmadrobot.domain.model.offer.Offer

/**
 * A click on an offer row of a favourites tab opens the offer's details.
 */
internal class OffersUpdateCallback(private val fragment: FavouritesTabFragment) : (Offer) -> Unit {
    override fun invoke(offer: Offer) = fragment.showOfferDetails(offer)
}
