package unnamed

import android.os.Bundle

/**
 * Arguments of AlertOfferGroupActivateSuccessFragment from an offer route: the message title and
 * text, the button text, the parent offer group and whether it is opened from the offers group.
 */
class DialogArgsBuilder(
    private val offerId: String?,
    private val companyName: String?,
    private val offerTitle: String?,
    private val groupOffer: String?,
    private val forChosenOffer: Boolean
) : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        bundle.putString(AlertOfferGroupActivateSuccessFragment.TITLE_KEY, offerId)
        bundle.putString(AlertOfferGroupActivateSuccessFragment.DESCRIPTION_KEY, companyName)
        bundle.putString(AlertOfferGroupActivateSuccessFragment.BUTTON_TEXT_KEY, offerTitle)
        bundle.putString(AlertOfferGroupActivateSuccessFragment.PARENT_KEY, groupOffer)
        bundle.putBoolean(AlertOfferGroupActivateSuccessFragment.FROM_KEY, forChosenOffer)
    }
}
