package unnamed

import com.redmadrobot.domain.model.push.PushPayload

/**
 * A promo push opens the promotions section with the offer's details over it.
 */
fun promoPushAction(mainViewModel: MainViewModel, payload: PushPayload.Id) {
    mainViewModel.openScreen(CardModel.PROMOTIONS)
    mainViewModel.mutableEvents.emit(OfferDetailsDestination(payload.id))
}

/**
 * A partner push opens the promotions section, where the partners' offers are, with the partner's card over it.
 */
fun partnerPushAction(mainViewModel: MainViewModel, payload: PushPayload.Id) {
    mainViewModel.openScreen(CardModel.PROMOTIONS)
    mainViewModel.mutableEvents.emit(CompanyDetailsDestination(payload.id))
}

/** The details sheet of the offer a push or link names. */
class OfferDetailsDestination(val offerId: String) : Destination()

/** The card of the partner a push or link names. */
class CompanyDetailsDestination(val companyId: String) : Destination()
