/*
 * An action that looks up a fixed string resource on the offer details fragment and shows it
 * through showMessage.
 */
package unnamed

import com.redmadrobot.domain.model.offer.OfferType

internal class SupremeUrlAction2 : Function0<Unit> {

    private val fragment: OfferDetailsFragment

    constructor(fragment: OfferDetailsFragment, type: OfferType) {
        this.fragment = fragment
    }

    override fun invoke() {
        val string = fragment.getString(2131886756)
        fragment.showMessage(string)
    }
}
