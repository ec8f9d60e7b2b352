/*
 * Given a fragment manager, builds an offer details fragment for the captured offer and shows it
 * with that manager.
 */
package unnamed

import androidx.fragment.app.FragmentManager
import com.redmadrobot.domain.model.offer.Offer

internal class OfferDetailsShower : Function1<FragmentManager, Unit> {

    private val offer: Offer

    constructor(offer: Offer) {
        this.offer = offer
    }

    override fun invoke(fm: FragmentManager) {
        val instance = OfferDetailsFragment.newInstance(offer)
        instance.show2(fm)
    }
}
