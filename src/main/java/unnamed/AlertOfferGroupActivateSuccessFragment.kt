/*
 * Dialog shown after an offer group is activated. It reads a title, description, button text,
 * parent key and an offers-group flag from its arguments, then sets up the layout from them. All
 * setup happens in onViewCreated, which creates the RootViewModel last, so the viewModel field is
 * usable only after that call.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProviders
import com.redmadrobot.app.view.SimpleButtonView

class AlertOfferGroupActivateSuccessFragment : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // setStyle has to run here, before the dialog is created, or the style does not apply.
        setStyle(STYLE_NORMAL, R.style.EditDialogFragment)
    }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View? {
        return inflater.inflate(R.layout.alert_offer_group_activate_success, group)
    }

    override fun onViewCreated(v: View, bundle: Bundle?) {
        val btnClose: ImageView = v.findViewById(R.id.alert_offer_group_activate_success_close_button)
        btnClose.setOnClickListener(CloseClickListener(this))

        val widget = v.findViewById<SimpleButtonView>(R.id.alert_offer_group_activate_success_action_button)

        val parentKey = arguments?.getString(PARENT_KEY)
        // Missing arguments give false through the elvis fallback, so the flag is never null.
        val isFromOffersGroup: Boolean = arguments?.getBoolean(FROM_KEY, false) ?: false
        val buttonText = arguments?.getString(BUTTON_TEXT_KEY)

        // The action button is shown when both its text and the parent key are set, or when opened from the offers group
        val isTextVisible = !buttonText.isNullOrBlank() && !parentKey.isNullOrBlank() || isFromOffersGroup
        // Precedence is (text and key) or flag, so a true flag with blank text and a null key
        // still shows the button.
        widget.makeVisibleOrGone(isTextVisible)
        if (isFromOffersGroup) {
            widget.setText(R.string.offer__offers_group)
        } else {
            widget.setText(buttonText)
        }

        // Opening from the offers group with a null parent key shows the offers-group label but
        // leaves the button with no click listener.
        if (parentKey != null) {
            widget.setOnClickListener(OffersGroupClickListener(widget, isFromOffersGroup, parentKey, this))
        }

        val title = v.findViewById<TextView>(R.id.alert_offer_group_activate_success_title)
        title.setTextOrMakeGoneIfBlank(arguments?.getString(TITLE_KEY))

        val description = v.findViewById<TextView>(R.id.alert_offer_group_activate_success_description)
        description.setTextOrMakeGoneIfBlank(arguments?.getString(DESCRIPTION_KEY))

        // Scoped to this fragment, so later calls for the same fragment get the same RootViewModel
        // instance.
        viewModel = ViewModelProviders.of(this, RootViewModel.RootViewModelFactory()).get(RootViewModel::class.java)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Reading this before onViewCreated throws, because a lateinit property stays unset until
     * then.
     */
    lateinit var viewModel: RootViewModel

    companion object {
        const val BUTTON_TEXT_KEY = "BUTTON_TEXT_KEY"
        const val TITLE_KEY = "TITLE_KEY"
        const val DESCRIPTION_KEY = "DESCRIPTION_KEY"

        const val PARENT_KEY = "PARENT_KEY"
        const val FROM_KEY = "FROM_OFFERS_GROUP_FRAGMENT"
    }
}
