/*
 * Shows the details screen for one company, whose id comes from the fragment arguments. A view
 * model built for that id feeds view state, offers and events through LiveData observers, and
 * render switches a StateViewGroup between loading, error and content. Child views are looked up
 * by id and cached until the view is destroyed. Tapping an offer opens a dialog that targets this
 * fragment; a RESULT_OK from it is passed to the parent fragment and closes this one. Site clicks
 * open a custom tab and log an out-click analytics event.
 */
package unnamed

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.appcompat.app.AlertDialog
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelProviders
import com.redmadrobot.app.view.ErrorView
import com.redmadrobot.app.view.ExpandableTextView
import com.redmadrobot.app.view.HorizontalOffersCarouselView
import com.redmadrobot.app.view.InformationListView
import com.redmadrobot.app.view.PartnerView
import com.redmadrobot.domain.model.offer.Offer
import java.util.HashMap

class CompanyDetailsFragment : BaseParticipantCardFragment() {
    lateinit var viewModel: CompanyDetailsViewModel
    lateinit var screenState: StateViewGroup
    private var errorDialog: AlertDialog? = null
    private var companyId: String = ""

    override fun getFragmentTag(): String {
        // requireArguments throws when the fragment has no arguments bundle; a missing id gives an
        // empty tag.
        return requireArguments().getString(COMPANY_ID_KEY).orEmpty()
    }

    override fun configureTransaction(fragmentTransaction: FragmentTransaction) = Unit

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_company_details, container, false)
    }

    override fun onDestroy() {
        // Only a dialog that is still showing is dismissed; a null or closed dialog is skipped.
        errorDialog?.takeIf { it.isShowing }?.dismiss()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The casts throw unless the data container is a NestedScrollView and the error view is an
        // ErrorView; the progress view must also be found, or the !! throws.
        screenState = StateViewGroup(
                contentViews = listOf(findChildView(R.id.fragment_company_details_container_data) as NestedScrollView),
                loadingViews = listOf(findChildView(R.id.fragment_company_details_progress)!!),
                loadingStateChangeStrategy = BlinkingViewsAnimator(),
                errorView = findChildView(R.id.fragment_company_details_error_view) as ErrorView
        )
        (findChildView(R.id.fragment_company_details_error_view) as ErrorView).setOnRetryClickListener {
            // Retry only asks the view model to reload, and the screen changes again when the next
            // status is rendered.
            viewModel.loadDetails()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // After the base dismissal, the target fragment is told only if it implements
        // DismissListener.
        super.onDismiss(dialog)
        (targetFragment as? DismissListener)?.onDismissed()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // A missing argument falls back to an empty id, which is kept in companyId and passed to
        // the factory.
        val cId = requireArguments().getString(COMPANY_ID_KEY, "")
        companyId = cId

        // The factory builds the view model for this company id, and ViewModelProviders reuses it
        // for this fragment.
        viewModel = ViewModelProviders.of(this, CompanyDetailsViewModel.ViewModelFactory(cId))[CompanyDetailsViewModel::class.java]
        // The observers are tied to the view lifecycle, so they stop when the view is destroyed
        // and are added again on the next onActivityCreated.
        viewModel.viewState.observe(viewLifecycleOwner, ObserverAdapter(::render))
        viewModel.offers.observe(viewLifecycleOwner, ObserverAdapter(::showOffers))
        viewModel.events.observe(viewLifecycleOwner, ObserverAdapter(::handleEvent2))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only the offer dialog's request code with RESULT_OK is handled: the parent gets
        // RESULT_OK without data and this fragment is dismissed. The base call runs for every
        // result.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            parentFragment?.onActivityResult(requestCode, Activity.RESULT_OK, null)
            dismiss()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onPrepare() {
        viewCache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the cache stops references to the destroyed views from being returned after the
        // view is recreated.
        onPrepare()
    }

    private var viewCache: HashMap<Int, View?>? = null
    fun findChildView(@IdRes id: Int): View? {
        // The cache map is created on the first lookup.
        val cache = this.viewCache ?: HashMap<Int, View?>().apply { this@CompanyDetailsFragment.viewCache = this }
        // getOrPut does not keep null results: an id not found, or looked up before the view
        // exists, is searched again next time. A view that is found is reused until the cache is
        // cleared.
        return cache.getOrPut(id) { view?.findViewById<View>(id) }
    }

    private fun showOffers(data: List<OfferItem>) {
        val carouselView = findChildView(R.id.fragment_company_details_offers_carousel) as HorizontalOffersCarouselView
        // An empty list hides the carousel; a non-empty list gives it the promotions title and the
        // items.
        if (data.isEmpty()) {
            carouselView.makeGone()
        } else {
            carouselView.text = carouselView.context.getString(R.string.main_tab_promotions)
            carouselView.setData(data)
        }
    }

    private fun render(state: CompanyDetailsViewState) {
        when (val data = state.status) {
            is CompanyDetailsViewState.Status.Loading -> {
                // A Loading status does not replace a visible error, so after a retry the error
                // view stays until content or another error arrives.
                if (screenState.currentState != ScreenState.ERROR) {
                    screenState.setCurrentState(ScreenState.LOADING)
                }
            }

            is CompanyDetailsViewState.Status.Error -> {
                // Dialog errors show a dialog that cannot be cancelled, and its only button
                // dismisses the whole fragment. Other errors show the inline error view.
                if (data.showAsDialog) {
                    val onButtonClick = { dismiss() }
                    val dialog = AlertDialog.Builder(requireContext())
                            .setMessage(requireContext().getString(R.string.error_app_unknown))
                            .setCancelable(false)
                            .setPositiveButton(requireContext().getString(R.string.common_cancel)) { _, _ -> onButtonClick() }
                            .show()
                    val context = requireContext()
                    dialog.setButtonsTextColor(context, 2131099846)
                    dialog.setButtonsBold()
                    // It is kept so that onDestroy can dismiss it.
                    errorDialog = dialog
                } else {
                    ErrorView.showError(findChildView(R.id.fragment_company_details_error_view) as ErrorView)
                    screenState.setCurrentState(ScreenState.ERROR)
                }
            }
            is CompanyDetailsViewState.Status.Content -> {
                val company = data.info

                (findChildView(R.id.fragment_company_details_header_partner) as PartnerView).setCompany(
                        company.company.name,
                        company.company.avatarUrl.orEmpty()
                )

                (findChildView(R.id.fragment_company_details_text_view_details_description) as ExpandableTextView)
                        .text = company.company.description.orEmpty()

                (findChildView(R.id.fragment_company_details_info) as InformationListView).apply {
                    val siteUrl = company.company.siteUrl
                    val shops = company.shopPage.content.orEmpty()
                    // The list is hidden only when there are no shops and no site URL. For
                    // example, empty shops with a site URL still shows it.
                    if (shops.isEmpty() && siteUrl.isNullOrEmpty()) {
                        visibility = View.GONE
                    } else {
                        visibility = View.VISIBLE
                        // Address taps open the addresses sheet. Site taps open the URL and log an
                        // out click, and a null URL becomes an empty string.
                        bind(InformationListView.InformationListViewData(
                                companyId = company.company.id,
                                companyName = company.company.name,
                                shops = shops,
                                onAddressClick = ::showInfoDialog,
                                companySite = siteUrl,
                                onSiteClick = { url, offerName, companyName -> trackOutClick(url.orEmpty(), offerName, companyName) }
                        ))
                    }
                }

                // The view model gets the offers with showOfferDialog as the handler for a tapped
                // offer.
                viewModel.showOffers(company.offers, this::showOfferDialog, false)

                screenState.setCurrentState(ScreenState.CONTENT)
            }
        }
    }


    private fun showOfferDialog(offerDetails: Offer) {
        val fragment = OfferDetailsFragment.newInstance(offerDetails)
        // Setting this fragment as the target with REQUEST_CODE lets a result from the offer
        // dialog reach onActivityResult above.
        fragment.setTargetFragment(this@CompanyDetailsFragment, REQUEST_CODE)
        fragment.show2(requireFragmentManager())
    }

    private fun showInfoDialog(info: String) {
        val fragment = AddressesBottomDialogFragment()
        fragment.withArguments(DescriptionArgumentsInitializer(null, info))
        // The addresses sheet goes into the child fragment manager, while the offer dialog uses
        // this fragment's own manager.
        fragment.show2(childFragmentManager)
    }

    private fun trackOutClick(url: String, offerName: String?, companyName: String?) {
        requireActivity().openCustomTab(url)
        viewModel.run {
            val bundle = Bundle()
            // The URL is always added; offer and company names are added only when non-null.
            bundle.putString("out_click_url", url)
            if (offerName != null) {
                bundle.putString("promo_name", offerName)
            }
            if (companyName != null) {
                bundle.putString("company_name", companyName)
            }
            // Nothing is logged when SharedRegistry has no instance.
            SharedRegistry.instance?.logEvent("out_click", bundle)
        }
    }

    /**
     * The target fragment implements this to learn when this dialog closes.
     */
    interface DismissListener {
        fun onDismissed()
    }

    companion object {
        private const val REQUEST_CODE = 103
        private const val COMPANY_ID_KEY = "COMPANY_ID_KEY"
    }
}
