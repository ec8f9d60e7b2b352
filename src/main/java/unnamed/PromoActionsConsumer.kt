/*
 * Marks offers listed in an agreements response as succeeded. For each tracked offer whose id is
 * among the response's promo action ids, it sends an update with the Success button state and the
 * offer's current favourite flag. It then notifies the view model once.
 */
package unnamed

import com.redmadrobot.domain.model.offer.AgreementsResponse
import com.redmadrobot.domain.model.offer.OfferDetailsButtonState
import com.redmadrobot.domain.model.offer.OfferUpdateItem

class PromoActionsConsumer<in T>(private val offersViewModel: OffersViewModel) : Consumer2<T> {

    override fun accept(result: T) {
        // A non-null result of another type throws ClassCastException here; a null result or null
        // id list skips everything below, including notifyOffers.
        val promoActions = result as AgreementsResponse?
        val promoActionIds = promoActions?.promoActionIds

        if (promoActionIds != null) {
            offersViewModel.offerStates
                .filterKeys { offerId ->
                    promoActionIds.contains(offerId)
                }.map { (offerId, offerState) ->
                    OfferUpdateItem(
                        id = offerId,
                        buttonState = OfferDetailsButtonState.ButtonState.Success,
                        isFavorite = offerState.isFavorite,
                    )
                }.forEach { item ->
                    offersViewModel.sendOfferUpdate(item)
                }
            offersViewModel.notifyOffers()
        }
    }

}
