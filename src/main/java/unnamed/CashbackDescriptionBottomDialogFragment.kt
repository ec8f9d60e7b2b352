/*
 * Bottom sheet that shows a cashback description whose hint text holds two clickable spans, each
 * opening a URL string resource in a custom tab. The sheet is expanded every time the dialog is
 * shown.
 */
package unnamed

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog

class CashbackDescriptionBottomDialogFragment : BaseBottomSheetFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_cashback_description, container, false)

    override fun getFragmentTag(): String = "CashbackDescriptionBottomDialogFragment"

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bottomSheetDialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Expansion runs in the show listener, once the dialog's content includes the
        // design_bottom_sheet view it looks up.
        bottomSheetDialog.setOnShowListener {
            expandBottomSheet(bottomSheetDialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet))
        }
        return bottomSheetDialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<TextView>(R.id.fragment_cashback_description_hint).apply {
            // The same string resource serves as the span key and as the URL handed to openUrl.
            setSpanClickListener(R.string.bank_promo_details_rules_service_text) {
                openUrl(R.string.bank_promo_details_rules_service_text)
            }
        }
        requireView().findViewById<TextView>(R.id.fragment_cashback_description_hint).apply {
            setSpanClickListener(R.string.bank_promo_details_rules_policy_text) {
                openUrl(R.string.bank_promo_details_rules_policy_text)
            }
        }
    }

    private fun openUrl(urlRes: Int) {
        requireActivity().openCustomTab(getString(urlRes))
    }
}
