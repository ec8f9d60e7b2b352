/*
 * Click handler that reports the dialog's stored region id to the parent fragment and then closes
 * the dialog.
 */
package unnamed

import android.view.View

class RegionSelectListener(private val fragment: GeoRequestSuccessBottomDialogFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Throws if the fragment has no arguments. The parent is notified only if it implements
        // Listener, but the dialog is dismissed in every case.
        val regionId = fragment.arguments!!.getInt("REGION_ID_KEY")
        (fragment.parentFragment as? GeoRequestSuccessBottomDialogFragment.Listener)?.onRegionChanged(regionId)
        fragment.dismissDialog()
    }
}
