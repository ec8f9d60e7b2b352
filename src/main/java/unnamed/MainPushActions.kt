package unnamed

import com.redmadrobot.domain.model.push.PushPayload

/**
 * A promo push opens the promotions section.
 */
fun promoPushAction(mainViewModel: MainViewModel, payload: PushPayload.Id) {
    mainViewModel.openScreen(CardModel.PROMOTIONS)
}

/**
 * A partner push opens the promotions section, where the partners' offers are.
 */
fun partnerPushAction(mainViewModel: MainViewModel, payload: PushPayload.Id) {
    mainViewModel.openScreen(CardModel.PROMOTIONS)
}
