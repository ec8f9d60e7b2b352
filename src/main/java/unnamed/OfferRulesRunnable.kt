/*
 * Rebuilds the offer rules and conditions card of an OffersGroupFragment from the parent offer of
 * a ContentState. It clears the fragment's subscriptions, builds an InformationCardAdapter with
 * callbacks for rules, conditions, deep links and show-more, registers it, then scrolls the button
 * list to its start.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView
import com.redmadrobot.app.ui.pdfview.PdfViewParameters

class OfferRulesRunnable(
    val owner: OffersGroupFragment,
    val offer: OfferState.ContentState,
    val rulesLink: String?
) : Runnable {
    override fun run() {
        // Clearing first makes the adapter added below replace any earlier one instead of sitting
        // next to it.
        owner.subscriptions.clear()

        val info = offer.parentOffer
        val viewModel = owner.viewModel
        // With a null or blank rulesLink the rules callback opens a text dialog; otherwise it
        // routes the url to the PDF_VIEW screen.
        val adapter = InformationCardAdapter(
            InformationCardAdapter.InformationData(
                info.description,
                info.conditions, info.textConditions,
                info.promoRulesUrl, info.rules
            ),
            if (rulesLink.isNullOrBlank()) { text: String -> OffersGroupFragment.showRulesDialog(owner, text) } else {
                { url: String ->
                    val rulesViewModel = owner.viewModel
                    // string resource ids for the pdf screen
                    rulesViewModel.router.navigateTo(
                        "PDF_VIEW",
                        PdfViewParameters(2131887045, url, 2131886461)
                    )
                }
            },
            { text: String -> OffersGroupFragment.showConditionsDialog(owner, text) },
            { url: String ->
                DeepLinkNavigator.openDeepLink(
                    viewModel.router,
                    url,
                    UpdateFeedPushParamsRefFeed(viewModel.feedRef),
                    CardModel.HOME
                )
            },
            {
                (viewModel.state.value as? OfferState.ContentState)?.let {
                    // Show-more emits the current content again with the second flag set to true,
                    // and does nothing when the state is not a ContentState.
                    viewModel.state.emit(
                        OfferState.ContentState(
                            it.parentOffer,
                            true
                        )
                    )
                }
            },
            offer.isShowMore
        )
        owner.subscriptions.add(adapter)
        val offerButtonsRv = owner.requireView()
            .findViewById<RecyclerView>(R.id.fragment_offer_group_button_recycler)
        // Shows the rebuilt button list from its first position.
        offerButtonsRv.scrollToPosition(0)
    }
}
