/*
 * Shows a styled dialog whose OK and close buttons both dismiss it, and whose description is
 * formatted from string resources with two inserted strings. Each inserted string is then made a
 * clickable gold span that calls dialPhone.
 */
package unnamed

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.redmadrobot.app.view.SimpleButtonView

class ChangeDateDialogFragment : DialogFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.alert_fragment_layout_change_date_style)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? { return inflater.inflate(R.layout.fragment_alert_dialog_change_date, container) }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<SimpleButtonView>(ResIds.alert_dialog_change_date_ok_button).throttleClick { dismiss() }
        requireView().findViewById<ImageView>(ResIds.alert_change_date_dialog_close_button).throttleClick { dismiss() }

        val descriptionTextView = requireView().findViewById<TextView>(ResIds.alert_change_date_explanation)
        val context = requireContext()
        // The leading newline puts fullPhone on its own line in the description. The same prefixed
        // string is passed to linkPhoneText, so the span text matches what was inserted.
        val fullPhone = "\n" + context.getString(2131886829)
        val shortPhone = context.getString(2131886830)
        val description = context.getString(2131886809, fullPhone, shortPhone)
        descriptionTextView.text = description
        descriptionTextView.also {
            linkPhoneText(it, fullPhone)
            linkPhoneText(it, shortPhone)
            // Without LinkMovementMethod the clickable spans would not receive taps.
            it.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    fun linkPhoneText(view: TextView, phone: String) {
        // Only the dialled value is normalised: trimming and removing spaces and dashes turns " 12
        // 34-56" into "123456". The matched span text stays as shown.
        ClickableLinkSpan.linkify(view, phone,
                false, true, view.context.getColor(R.color.gold),
                { dialPhone(view.context, phone.trim().replace(" ", "").replace("-", "")) })
    }
}
