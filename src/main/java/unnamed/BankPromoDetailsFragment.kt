/*
 * Bank promo screen with a collapsing toolbar, two text views that open rules bottom sheets, and a
 * check-cashback button that forwards to the view model. The view model is built in
 * onActivityCreated with the parent fragment's router, and its web-view events open
 * PortraitWebViewActivity with the emitted info. The back press and the toolbar's navigation icon
 * both exit through that same router.
 */
package unnamed

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProviders
import com.redmadrobot.app.ui.webview.PortraitWebViewActivity
import com.redmadrobot.app.ui.webview.WebViewInfo
import net.opacapp.multilinecollapsingtoolbar.CollapsingToolbarLayout

class BankPromoDetailsFragment : BaseFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_bank_promo_details, container, false)

    /**
     * Stored by setImmersive and returned by isImmersive; no other code in this class reads it.
     */
    private var shouldRefresh = false
    private lateinit var viewModel: WebViewViewModel2

    override fun setImmersive(immersive: Boolean) {
        shouldRefresh = immersive
    }

    override fun isImmersive(): Boolean = shouldRefresh

    /**
     * Returns true to mark the back press as handled; viewModel is lateinit and is assigned only
     * in onActivityCreated, so calling this earlier throws.
     */
    override fun handleBackPressDefault(): Boolean {
        viewModel.router.exit()
        return true
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The parent fragment must implement MenuTarget, otherwise this cast throws
        // ClassCastException.
        val router = (parentFragment as MenuTarget).router
        viewModel = ViewModelProviders.of(this, WebViewViewModel2.WebViewViewModelFactory(router))
            .get(WebViewViewModel2::class.java)

        // Observation is bound to viewLifecycleOwner, so it stops when the fragment's view is
        // destroyed; each event goes through EventObserver to navigateToWebActivity.
        viewModel.webViewInfoLiveData.observe(viewLifecycleOwner, EventObserver(::navigateToWebActivity))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        clearLightStatusBar()

        view.findViewById<CollapsingToolbarLayout>(R.id.fragment_bank_promo_details_collapsing_toolbar).apply {
            // A missing font fails immediately with IllegalArgumentException instead of leaving
            // the default typeface.
            val typeface = ResourcesCompat.getFont(context, R.font.inter_semibold)
                ?: throw IllegalArgumentException("Required value was null.")
            setExpandedTitleTypeface(typeface)
            setCollapsedTitleTypeface(typeface)
            // The content scrim and the status bar scrim use the same blue color.
            setContentScrimColor(this@BankPromoDetailsFragment.requireColor(R.color.color_blue_2f80ed))
            setStatusBarScrimColor(this@BankPromoDetailsFragment.requireColor(R.color.color_blue_2f80ed))
            // Posted to the view's message queue, so LayoutRequester runs later on the UI thread
            // with this layout as its argument.
            post(LayoutRequester(this))
        }

        view.findViewById<Toolbar>(R.id.fragment_bank_promo_details_toolbar).apply {
            setNavigationIcon(R.drawable.ic_arrow_back_24dp)
            setNavigationOnClickListener {
                handleBackPressDefault()
            }
        }

        view.findViewById<TextView>(R.id.fragment_bank_promo_details_text_view_description)
            .throttleClick { showRulesDialog() }

        view.findViewById<TextView>(R.id.fragment_bank_promo_details_text_view_disclaimer)
            .throttleClick { showRulesWithLinkDialog() }

        view.findViewById<TextView>(R.id.fragment_bank_promo_details_check_cashback_button)
            .throttleClick { viewModel.onCheckCashbackClick() }
    }


    private fun showRulesDialog() {
        // The rules dialog passes its button text through the duration field, while the link
        // variant below leaves that field out.
        DetailsDialogInfo(
            iconRes = R.drawable.ic_settings_3,
            titleRes = R.string.bank_promo_details_rules_title,
            description = getString(R.string.bank_promo_details_rules_text),
            duration = R.string.bank_promo_details_rules_button
        ).let { dialogInfo ->
            val dialog = DetailsBottomSheetDialogFragment().withArguments(NotificationBundleWriter(dialogInfo))
            // Shown through childFragmentManager, so the dialog belongs to this fragment rather
            // than to the activity.
            dialog.show2(childFragmentManager)
        }
    }

    private fun showRulesWithLinkDialog() {
        DetailsDialogInfo(
            iconRes = R.drawable.ic_link_2,
            titleRes = R.string.bank_promo_details_rules_with_link_title,
            description = getString(R.string.bank_promo_details_rules_with_link_text)
        ).let { dialogInfo ->
            val dialog = DetailsBottomSheetDialogFragment().withArguments(NotificationBundleWriter(dialogInfo))
            dialog.show2(childFragmentManager)
        }
    }

    private fun navigateToWebActivity(info: WebViewInfo) {
        // WebViewInfo travels as an intent extra, so it must be Parcelable or Serializable for
        // putExtra to accept it.
        val intent = Intent(context, PortraitWebViewActivity::class.java)
            .putExtra("EXTRA_WEB_URL_INFO_KEY", info)
        startActivity(intent)
    }
}
