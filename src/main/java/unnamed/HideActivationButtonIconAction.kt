/*
 * Function object that calls y0(false) on the offers group fragment's activation button and then
 * clears its start icon; if the cached lookup finds no button, neither call is made.
 */
package unnamed

import com.redmadrobot.app.view.ProgressButton

class HideActivationButtonIconAction(private val fragment: OffersGroupFragment) : (() -> Unit) {
    override fun invoke() {
        (fragment.findCachedViewById(ViewResourceIds.fragment_offer_group_activation_button) as ProgressButton?)?.y0(false)
        (fragment.findCachedViewById(ViewResourceIds.fragment_offer_group_activation_button) as ProgressButton?)?.setStartIcon(null)
    }
}
