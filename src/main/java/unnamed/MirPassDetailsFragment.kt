/*
 * A full-screen dialog that shows pass cards in a carousel, opened on the selected card, and
 * offers a help dialog. The passes and the current pass come from the arguments. Every dismiss
 * path runs onDismissCallback, which by default tells a Listener parent that the details were
 * closed. On creation it logs a screen_view analytics event, and once the view exists it sets the
 * window to full brightness.
 */
package unnamed

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.viewpager2.widget.ViewPager2
import com.redmadrobot.app.view.mirpass.MirPassCarouselSliderViewPager
import com.redmadrobot.domain.model.mir_pass.MirPassCardItem

class MirPassDetailsFragment : DialogFragment() {

    interface Listener {
        fun onPassDetailsRetry()
        fun onPassDetailsClosed()
    }

    /**
     * If the parent fragment is not a Listener, dismissing does nothing extra.
     */
    var onDismissCallback: () -> Unit = {

        when (val caller = parentFragment) {
            is Listener -> caller.onPassDetailsClosed()
            else -> {
            }
        }

    }

    override fun getTheme(): Int {
        return R.style.AppTheme_MirPass_FullScreenDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_mir_pass_details, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val passes: List<MirPassCardItem>? =
            requireArguments().getParcelableArrayList("active_pass_key")
        val currentPass: MirPassCardItem? =
            requireArguments().getParcelable("current_pass_key")

        if (passes != null) {
            // Null when no current pass was given, so the pager keeps its starting page.
            val pageSelectedIndex = currentPass
                ?.let { passes.indexOf(currentPass) }
            val pager =
                requireView().findViewById<MirPassCarouselSliderViewPager>(R.id.fragment_mir_pass_details_pass_carousel)
            pager.adapter
                .apply {
                    // Each pass is wrapped in a carousel item before it goes to the adapter.
                    val itemList = passes.map { MirPassCarouselItem(it) }
                    setItems(itemList)
                }
            pageSelectedIndex?.let {
                // The inner ViewPager2 of the custom slider is moved to the selected card's index.
                pager.findViewById<ViewPager2>(R.id.carousel_pager).setCurrentItem(it)
            }
        }


        // The backdrop, close and bottom buttons dismiss the dialog; onDismiss reports closing to
        // the parent.
        requireView().findViewById<ConstraintLayout>(R.id.fragment_mir_pass_details_pass_container)
            .setOnClickListener {
                dismiss()
            }

        requireView().findViewById<ImageButton>(R.id.fragment_mir_pass_details_button_close)
            .setOnClickListener {
                dismiss()
            }

        val mirPassButton = requireView().findViewById<Button>(R.id.fragment_mir_pass_details_button_bottom)
        // Bundle.getBoolean returns false for a missing key, so the button is hidden unless the
        // flag is set to true.
        mirPassButton.visibility = if (arguments?.getBoolean("is_show_mir_pass_button") != false) {
            View.VISIBLE
        } else {
            View.GONE
        }

        mirPassButton.setOnClickListener {
            dismiss()
        }

        val inProgressButton = requireView().findViewById<ImageButton>(R.id.fragment_mir_pass_details_button_help)

        // Help opens as a child dialog of this fragment.
        inProgressButton.throttleClick(action = {
            MirPassHelpDialogFragment().show(
                childFragmentManager,
                "MirPassHelpDialogFragment"
            )
        })

        // Full brightness applies only to this dialog's window.
        dialog?.window?.attributes?.screenBrightness = 1f
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // This runs after the base dismissal, so a replaced callback still runs on every close,
        // including a back press.
        onDismissCallback()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val screenName = getString(R.string.x_screen_mir_pass_details)
        val bundle = Bundle().apply {
            screenName?.let { putString("screen_name", it) }
        }

        // No analytics event is logged if no tracker is set.
        val analyticsManager: AnalyticsTracker? = AnalyticsTracker.tracker
        analyticsManager?.logEvent("screen_view", bundle)
    }

    companion object
}
