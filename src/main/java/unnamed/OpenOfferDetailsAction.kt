/*
 * Function object that builds OfferDetailsFragment for the stored offer and shows it through show2
 * on the given FragmentManager.
 */
package unnamed

import androidx.fragment.app.FragmentManager
import com.redmadrobot.domain.model.offer.Offer

class OpenOfferDetailsAction(
    private val offer: Offer
) : (FragmentManager) -> Unit {

    override fun invoke(mainFragmentManager: FragmentManager) {
        OfferDetailsFragment
            .newInstance(offer)
            .show2(mainFragmentManager)
    }
}
