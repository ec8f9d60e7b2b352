package unnamed

import android.os.Bundle
import com.redmadrobot.domain.model.offer.Offer
import com.redmadrobot.domain.model.prizes.Prize
import com.redmadrobot.domain.model.offer.OfferType
import com.redmadrobot.domain.model.offer.ParticipantLabelState

/** Opens another offer of the company in its own details screen. */
class OtherOfferClickAction(private val fragment: OfferDetailsFragment) : (Offer) -> Unit {
    override fun invoke(offer: Offer) = fragment.showOfferDetails(offer)
}

/** Opens the offer's rules page. */
class RulesUrlAction(private val fragment: OfferDetailsFragment) : (String) -> Unit {
    override fun invoke(url: String) = fragment.showSnackbar(url)
}

/** Shows the shops of the given id. */
class AddressClickAction(private val fragment: OfferDetailsFragment) : (String) -> Unit {
    override fun invoke(id: String) = fragment.showDescriptionDialog(id)
}

/** Shows the offer's text conditions. */
class ConditionsDescriptionClickAction(
    private val fragment: OfferDetailsFragment,
    private val text: String?
) : () -> Unit {
    override fun invoke() = fragment.showDetailsDialog(text ?: "")
}

/** Takes part in the offer; the label arguments say what the button showed when it was tapped. */
class ParticipateClickAction(
    private val fragment: OfferDetailsFragment,
    private val buttonTextRes: Int,
    private val labelState: ParticipantLabelState,
    private val onlyForPremium: Boolean
) : () -> Unit {
    override fun invoke() = fragment.viewModel.onParticipateClick()
}

/** Premium banners: apply for a card. */
class OnlyPremiumBannerClickAction(private val fragment: OfferDetailsFragment, private val offerType: OfferType) : () -> Unit {
    override fun invoke() = fragment.viewModel.rootRouter.navigateTo("CARD_ADDITION_SCREEN", ScreenName.CARDS)
}

class PremiumBannerClickAction(private val fragment: OfferDetailsFragment, private val offerType: OfferType) : () -> Unit {
    override fun invoke() = fragment.viewModel.rootRouter.navigateTo("CARD_ADDITION_SCREEN", ScreenName.CARDS)
}

/** Arguments of PrizeDetailsBottomDialogFragment: the prize, under its PRIZE_KEY. */
class RulesArgumentsInitializer(private val data: Prize) : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) = bundle.putSerializable("PrizeDetailsBottomDialogFragmentPRIZE_KEY", data)
}

/** Arguments of AddressesBottomDialogFragment: offer id and company id. */
class DescriptionArgumentsInitializer(private val title: String?, private val description: String?) : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        bundle.putString("OFFER_ID_KEY", title)
        bundle.putString("COMPANY_ID_KEY", description)
    }
}
