/*
 * Bound function reference to a CompanyDetailsFragment. Invoking it with an offer passes that
 * fragment and the offer to CompanyDetailsFragment.showOfferDialog.
 */
package unnamed

import com.redmadrobot.domain.model.offer.Offer

class OpenOfferBottomDialogFunction(af: CompanyDetailsFragment) : FunctionReference(
    1, af, CompanyDetailsFragment::class.java, "openOfferBottomDialog",
    "openOfferBottomDialog(Lcom/redmadrobot/domain/model/offer/Offer;)V", 0
), Function1<Offer, Unit> {

    override fun invoke(offer: Offer) {
        CompanyDetailsFragment.showOfferDialog(receiver as CompanyDetailsFragment, offer)
    }
}
