/*
 * An action built for a push payload: invoking it makes the root router navigate to OFFERS_GROUP
 * with the payload's id.
 */
package unnamed

import com.redmadrobot.domain.model.push.PushPayload

class PushOffersGroupAction(
    val mainViewModel: MainViewModel,
    val payloadId: PushPayload.Id
) : () -> Unit {

    override fun invoke() {
        mainViewModel.rootRouter.navigateTo(
            "OFFERS_GROUP",
            payloadId.id
        )
    }
}
