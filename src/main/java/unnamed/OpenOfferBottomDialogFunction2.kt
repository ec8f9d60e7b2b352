/*
 * Binds an OfferDetailsFragment as a one-argument function; invoking it with an Offer calls that
 * fragment's openOfferBottomDialog with the same offer.
 */
package unnamed

import com.redmadrobot.domain.model.offer.Offer

class OpenOfferBottomDialogFunction2(
    property: OfferDetailsFragment
) : SingleArgFunction<Offer, Unit>,
    FunctionReference(1, property, OfferDetailsFragment::class.java,
        "openOfferBottomDialog", "openOfferBottomDialog(Lcom/redmadrobot/domain/model/offer/Offer;)V", 0) {

    override fun invoke(p1: Offer) {
        (this.receiver as OfferDetailsFragment).openOfferBottomDialog(p1)
    }
}
