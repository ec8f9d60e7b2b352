package unnamed

import com.redmadrobot.domain.model.offer.OfferType

/**
 * When invoked, reads a string resource by its numeric id and asks the fragment to open it as a
 * URL.
 */
class SupremeUrlAction(
        val fragment: OfferDetailsFragment,
        offerType: OfferType):
        Function0<Unit>{

    override fun invoke() {
        val url = fragment.getString(2131886756)
        fragment.openUrl(url)
    }
}
