/*
 * Bottom sheet that names the region found by the geo request and lets the user accept it or
 * choose another. The region id and name come from the fragment arguments. Both buttons report to
 * the parent fragment through Listener and then dismiss the sheet; a parent that does not
 * implement Listener gets no callback.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/**
 * BottomSheetDialogFragment that displays after successful georequest
 */
class GeoRequestSuccessBottomDialogFragment : BaseBottomSheetFragment() {

    override fun getFragmentTag() = "GeoRequestSuccessBottomDialogFragment"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_geo_request_bottom_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // screen view event for analytics
        val analyticsParams = Bundle()
        analyticsParams.putString("screen_name", getString(R.string.analytics_screen_georequest_bottomdialog))
        // Logging is skipped when no tracker is set.
        AnalyticsTracker.tracker?.logEvent("screen_view", analyticsParams)
        // OK takes the region found; the other button opens the region list.
        view.findViewById<TextView>(R.id.fragment_geo_request_bottom_dialog_ok_button).setOnClickListener {
            (parentFragment as? Listener)?.onRegionChanged(arguments!!.getInt("REGION_ID_KEY"))
            dismiss()
        }

        view.findViewById<TextView>(R.id.fragment_geo_request_bottom_dialog_change_region_button).setOnClickListener {
            (parentFragment as? Listener)?.onConfirmClicked()
            dismiss()
        }

        // Arguments must be present or !! throws; a missing name key yields null, which is passed
        // as it is into the title format.
        val regionName = arguments!!.getString("REGION_NAME_KEY")
        val title = view.findViewById<TextView>(R.id.fragment_geo_request_bottom_dialog_title)
        title.text = getString(R.string.fragment_geo_request_bottom_dialog_title, regionName)
    }

    interface Listener {
        fun onConfirmClicked()
        fun onRegionChanged(regionId: Int)
    }
}
