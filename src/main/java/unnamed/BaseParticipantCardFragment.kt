/*
 * Routes OfferRoute events to a participant-card dialog and hands every other event to the
 * BottomSheetFragment handler. showParticipantCard copies offer id, company name, title and parent
 * id into DialogArgsBuilder arguments, always with forChosenOffer false, and shows an
 * AlertOfferGroupActivateSuccessFragment; subclasses may override it.
 */
package unnamed

import unnamed.OfferRouteState.OfferRoute

abstract class BaseParticipantCardFragment : BottomSheetFragment() {

    override fun handleEvent2(event: UiEvent) {
        if (event is OfferRoute) {
            showParticipantCard(data = event)
        } else {
            super.handleEvent2(event)
        }
    }

    open fun showParticipantCard(data: OfferRoute) {
        var offerId: String? = data.offerId
        var companyName: String? = data.companyName
        var title: String? = data.title
        var parentId: String = data.parentId
        var dialogFragment = AlertOfferGroupActivateSuccessFragment()
        dialogFragment.withArguments(
            DialogArgsBuilder(
                offerId = offerId,
                companyName = companyName,
                offerTitle = title,
                groupOffer = parentId,
                forChosenOffer = false
            )
        )
        dialogFragment.show(requireFragmentManager(), "BaseParticipantCardBottomDialogFragment")
    }
}
