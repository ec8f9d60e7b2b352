/*
 * Callback that passes its offer's id and the received Boolean state to the view model's
 * toggleFavourite.
 */
package unnamed

import com.redmadrobot.domain.model.offer.Offer

class OfferFavoriteLambda(
        private val offer: Offer,
        private val repository: OffersViewModel,
        items: List<*>,
        callback: Function1<*, *>
) : Function1<Boolean, Unit> {
    override fun invoke(state: Boolean) {
        repository.toggleFavourite(offer.id, state)
    }
}
