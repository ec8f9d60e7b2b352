package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.redmadrobot.app.view.SimpleButtonView

class PrizeErrorDialogFragment2 : li() {

    private lateinit var viewModel: FeedRouteViewModel

    override fun E0(savedInstanceState: Bundle?) {
        super.E0(savedInstanceState)
        A1(0, com.redmadrobot.app.R.style.Dialog_Theme_EmptyBg)
    }

    override fun H0(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(com.redmadrobot.app.R.layout.prize_error_dialog, container)
    }

    override fun Y0(view: View, savedInstanceState: Bundle?) {
        val vmFactory = FeedRouteViewModel.Factory()
        // Built here first because the description link listener below needs it.
        viewModel = r2.b0(this, vmFactory).a(FeedRouteViewModel::class.java)

        view.findViewById<TextView>(ResIds.prize_error_dialog_title).apply {
            // A missing title argument gives an empty title, not null.
            text = i1().getString("ErrorDialogFragmentTITLE_KEY", "")
        }

        view.findViewById<TextView>(ResIds.prize_error_dialog_description).apply {
            // The listener sits on the single UrlClickMovementMethod object, so each bind replaces
            // the one set before.
            UrlClickMovementMethod.linkClickListener = DescriptionLinkListener(viewModel)
            movementMethod = UrlClickMovementMethod
            val message = i1().getString("ErrorDialogFragmentDESCRIPTION_KEY", "")
            // Set after the movement method so the linkified spans receive clicks.
            text = AppUtils.linkifyTextDefaults(message)
        }

        // The OK and close buttons both dismiss through the same w1 call.
        view.findViewById<SimpleButtonView>(ResIds.prize_error_dialog_ok_button).apply {
            AppUtils.throttleClick(this) {
                w1(false, false)
            }
        }

        view.findViewById<ImageView>(ResIds.prize_error_dialog_close_button).apply {
            AppUtils.throttleClick(this) {
                w1(false, false)
            }
        }
    }

    override fun J0() {
        super.J0()
    }
}
