/*
 * Callback that starts buying the fragment's offer. It switches the view model's button to Loading
 * and calls purchaseOffer with the offer id and name. Success, error and completion go to three
 * separate handlers, and the resulting subscription is passed to the view model through
 * addDisposable.
 */
package unnamed

import com.redmadrobot.domain.model.offer.OfferDetailsButtonState
import com.redmadrobot.domain.model.offer.ParticipantLabelState
import kotlin.jvm.internal.Lambda

class OfferPurchaseAction(
    private val fragment: OfferDetailsFragment,
    position: Int,
    labelState: ParticipantLabelState,
    noCost: Boolean
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        val viewModel = fragment.viewModel
        val promoId = fragment.offerId
        val promoName = fragment.offerName
        // Loading is set before the request is built, so the button changes as soon as the action
        // runs.
        viewModel.updateButtonState(viewModel.buttonState.copy(OfferDetailsButtonState.ButtonState.Loading))
        // The request is given the view model's schedulers before the three handlers are attached.
        val disposable = viewModel.offerUseCase.purchaseOffer(promoId, promoName)
            .applySchedulers(viewModel.schedulers)
            .n(
                OfferPurchaseSuccessConsumer(viewModel),
                OfferPurchaseErrorConsumer(viewModel),
                OfferPurchaseCompleteAction(viewModel)
            )
        viewModel.addDisposable(disposable)
    }
}
