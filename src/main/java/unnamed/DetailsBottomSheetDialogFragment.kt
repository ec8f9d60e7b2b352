/*
 * Shows a bottom sheet with an icon, a title, an HTML description and an optional duration, all
 * read from fragment arguments that newInstance writes through NotificationBundleWriter.
 * onActivityCreated depends on the view already existing because it uses requireView. Links in the
 * description go to the view model's openDeepLink. The sheet closes on a close-button click or
 * when the view model emits LoadingState2.Default, and a screen_view event is logged once the view
 * is created.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders

open class DetailsBottomSheetDialogFragment : BottomSheetFragment() {

    lateinit var viewModel: FeedRouteViewModel

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // viewModel is lateinit, so reading it before this assignment throws.
        viewModel = ViewModelProviders.of(this, FeedRouteViewModel.Factory())[FeedRouteViewModel::class.java]
        // Bound to viewLifecycleOwner, so the observer is dropped when the view is destroyed, not
        // when the fragment is.
        viewModel.events.observe(
            viewLifecycleOwner,
            NonNullObserver(::handleEvent)
        )

        arguments?.let {
            // getInt yields 0 for a missing key, and the duration check below relies on this.
            val iconRes = it.getInt("EXTRA_ICON_KEY")
            val titleRes = it.getInt("EXTRA_TITLE_KEY")
            val descriptionSource = it.getString("EXTRA_DESCRIPTION_KEY")
            val durationRes = it.getInt("EXTRA_DURATION_KEY")

            requireView().findViewById<ImageView>(R.id.fragment_details_bottom_dialog_image_icon).setBackgroundResource(iconRes)
            requireView().findViewById<TextView>(R.id.fragment_details_bottom_dialog_text_view_title).setText(titleRes)

            // A missing description loads an empty HTML page instead of failing.
            requireView().findViewById<WebView>(R.id.fragment_details_bottom_dialog_web_view).loadDataWithBaseURL(
                null,
                descriptionSource ?: "",
                "text/html",
                "UTF-8",
                null
            )
            // External URLs are intercepted and passed as strings to OpenDeeplinkFunction.
            requireView().findViewById<WebView>(R.id.fragment_details_bottom_dialog_web_view).webViewClient =
                PageLoadWebViewClient(interceptExternal = true, externalUrlHandler = OpenDeeplinkFunction(viewModel))

            // A duration of 0 means none was given, and the view keeps its layout visibility.
            if (durationRes != 0) {
                requireView().findViewById<TextView>(R.id.fragment_details_bottom_dialog_text_view_duration).apply {
                    setText(durationRes)
                    visibility = View.VISIBLE
                }
            }
        }

        requireView().findViewById<ImageView>(R.id.fragment_details_bottom_dialog_image_close).setOnClickListener {
            dismiss()
        }
    }

    override fun handleEvent(event: SingleEvent) {
        // Any event other than LoadingState2.Default is ignored.
        when (event) {
            is LoadingState2.Default -> dismiss()
        }
    }

    override fun getFragmentTag(): String = "DetailsBottomSheetDialogFragment"

    companion object {
        fun newInstance(
            detailsDialogInfo: DetailsDialogInfo
        ) = DetailsBottomSheetDialogFragment()
            .withArguments {
                NotificationBundleWriter(detailsDialogInfo)(it)
            }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(2131558493, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // let runs even when context is null, so the event is still logged, just without
        // screen_name.
        context?.getString(2131886280).let { screenName ->
            val params = Bundle()
            if (screenName != null) {
                params.putString("screen_name", screenName)
            }
            // Nothing is logged while SharedRegistry.instance is null.
            SharedRegistry.instance?.logEvent("screen_view", params)
        }
    }

    /**
     * Adapts the view model to a plain (String) -> Unit so the WebView client can hand it a URL.
     */
    class OpenDeeplinkFunction(val viewModel: FeedRouteViewModel) : (String) -> Unit {
        override fun invoke(string: String) {
            viewModel.openDeepLink(string)
        }
    }

}
