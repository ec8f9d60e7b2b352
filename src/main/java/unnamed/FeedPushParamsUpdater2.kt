/*
 * Adapter that lets a PushSettingsController be passed where a one-argument function is expected,
 * forwarding each FeedPushParams unchanged.
 */
package unnamed

import com.redmadrobot.domain.model.push.FeedPushParams

/** Передаёт [FeedPushParams] в [PushSettingsController]. */
class FeedPushParamsUpdater2(
        private val receiver: PushSettingsController
) : Function1<FeedPushParams, Unit> {

    override fun invoke(pushParams: FeedPushParams) {
        receiver.updateFeedPushParams(pushParams)
    }
}
