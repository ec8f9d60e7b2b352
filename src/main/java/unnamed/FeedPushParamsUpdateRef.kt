/*
 * Wraps a bound reference to a controller's feed push-params update as a one-argument function,
 * forwarding each call to that controller.
 */
package unnamed

import com.redmadrobot.domain.model.push.FeedPushParams
import kotlin.jvm.internal.FunctionReference

class FeedPushParamsUpdateRef(controller: PushSettingsController) :
    FunctionReference(1, controller, PushSettingsController::class.java, "updateFeedPushParams", "updateFeedPushParams(Lcom/redmadrobot/domain/model/push/FeedPushParams;)V", 0), Function1<FeedPushParams, Unit> {
    override fun invoke(params: FeedPushParams) {
        (receiver as PushSettingsController).updateFeedPushParams(
            params
        )
    }
}
