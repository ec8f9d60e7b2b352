/*
 * Shows an app update prompt in a bottom sheet: the layout is inflated, a screen_view analytics
 * event is logged once the view exists, and both buttons just dismiss the sheet, with clicks
 * throttled. When the dialog is shown, it expands the sheet.
 */
package unnamed

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.redmadrobot.app.view.SimpleButtonView

/**
 *  App update request
 */
internal class AppUpdateRequestDialogFragment : BaseBottomSheetFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_app_update_request, container, false)
    }

    override fun getFragmentTag() = "AppUpdateRequestDialogFragment"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The context may be null, and then the screen_name parameter is left out; the event
        // itself is skipped only when the tracker is null.
        val screenName = context?.getString(R.string.update_request_title)
        val params = Bundle()
        if (screenName != null) {
            params.putString("screen_name", screenName)
        }
        AnalyticsTracker.tracker?.logEvent("screen_view", params)

        requireView().findViewById<SimpleButtonView>(R.id.fragment_app_update_request_update_button)
            .apply {
                // Only Google's platform gets the Google label, and every other push platform gets the
                // alternative text.
                setText(
                    if (PushPlatform.detect() != PushPlatform.GOOGLE) R.string.update_request_ahg
                    else R.string.update_request_google
                )
                throttleClick { dismiss() }
            }
        requireView().findViewById<SimpleButtonView>(R.id.fragment_app_update_request_cancel_button)
            .throttleClick { dismiss() }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast assumes the base class creates a BottomSheetDialog, and the bottom sheet view
        // is looked up from the show listener, so the lookup runs only after the dialog has been
        // shown.
        return super.onCreateDialog(savedInstanceState).apply {
            (this as BottomSheetDialog).setOnShowListener {
                val bottomSheet = this.findViewById<View>(R.id.design_bottom_sheet)
                this@AppUpdateRequestDialogFragment.expandBottomSheet(bottomSheet)
            }
        }
    }
}
