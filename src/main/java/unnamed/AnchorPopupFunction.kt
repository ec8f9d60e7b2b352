/*
 * Shows the host fragment's popup anchored to whichever view the function receives.
 */
package unnamed

import android.view.View

class AnchorPopupFunction(private val host: OffersFragment) : ((View) -> Unit) {
    override fun invoke(anchor: View) {
        host.popup.showAt(anchor)
    }
}
