/*
 * Tells the dialog's parent fragment that confirm was clicked, if the parent implements Listener,
 * then sets a light status bar.
 */
package unnamed

import android.view.View

internal class FragmentClickListener2(
    val fragment: GeoRequestSuccessBottomDialogFragment,
) : View.OnClickListener {

    override fun onClick (view: View) {
        (fragment.parentFragment as? GeoRequestSuccessBottomDialogFragment.Listener)?.onConfirmClicked()
        fragment.setLightStatusBar()
    }
}
