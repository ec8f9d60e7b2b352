package unnamed

import android.view.View
import com.redmadrobot.app.view.ProgressButton

/**
 * Ends the fade of the activation button: the button leaves the layout and gets its full alpha
 * back for the next time it is shown.
 */
class ActivationButtonHiddenAction(private val fragment: OffersGroupFragment) : () -> Unit {
    override fun invoke() {
        if (fragment.view == null) return
        fragment.requireView().findViewById<ProgressButton>(R.id.fragment_offer_group_activation_button).apply {
            visibility = View.GONE
            alpha = 1f
        }
    }
}
