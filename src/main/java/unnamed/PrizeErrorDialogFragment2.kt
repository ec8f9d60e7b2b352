/*
 * Shows a dialog with a title and a linkified description taken from its arguments; the OK and
 * close buttons dismiss it. Link clicks go to a DescriptionLinkListener, bound to a
 * FeedRouteViewModel, that is set on the shared UrlClickMovementMethod. onDestroyView clears that
 * listener only if it is still this dialog's.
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

open class PrizeErrorDialogFragment2 : DialogFragment() {

    private lateinit var viewModel: FeedRouteViewModel

    private var linkListener: DescriptionLinkListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Style 0 is DialogFragment.STYLE_NORMAL, so only the theme changes the dialog's look.
        setStyle(0, com.redmadrobot.app.R.style.Dialog_Theme_EmptyBg)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(com.redmadrobot.app.R.layout.prize_error_dialog, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val vmFactory = FeedRouteViewModel.Factory()
        viewModel = ViewModelProviders.of(this, vmFactory).get(FeedRouteViewModel::class.java)

        view.findViewById<TextView>(R.id.prize_error_dialog_title).apply {
            // A missing title or description key yields empty text rather than null, but
            // requireArguments throws if the dialog has no arguments at all.
            text = requireArguments().getString("ErrorDialogFragmentTITLE_KEY", "")
        }

        view.findViewById<TextView>(R.id.prize_error_dialog_description).apply {
            linkListener = DescriptionLinkListener(viewModel)
            // UrlClickMovementMethod is referenced as one shared object, so this assignment
            // replaces any listener another view set there.
            UrlClickMovementMethod.linkClickListener = linkListener
            movementMethod = UrlClickMovementMethod
            val message = requireArguments().getString("ErrorDialogFragmentDESCRIPTION_KEY", "")
            text = message.linkifyTextDefaults()
        }

        // The OK and close buttons both dismiss the dialog.
        view.findViewById<SimpleButtonView>(R.id.prize_error_dialog_ok_button).apply {
            throttleClick {
                dismiss()
            }
        }

        view.findViewById<ImageView>(R.id.prize_error_dialog_close_button).apply {
            throttleClick {
                dismiss()
            }
        }
    }

    override fun onDestroyView() {
        // The identity check keeps a listener set later by another dialog from being cleared.
        if (UrlClickMovementMethod.linkClickListener === linkListener) {
            UrlClickMovementMethod.linkClickListener = null
        }
        linkListener = null
        super.onDestroyView()
    }
}
