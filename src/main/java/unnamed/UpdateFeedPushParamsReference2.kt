/*
 * A callable reference object that binds a PushSettingsController to its updateFeedPushParams
 * method, so the pair can be passed anywhere a one-argument function is expected.
 */
package unnamed

import com.redmadrobot.domain.model.push.FeedPushParams

class UpdateFeedPushParamsReference2(owner: PushSettingsController) : FunctionReference(
    1,
    owner,
    PushSettingsController::class.java,
    "updateFeedPushParams",
    "updateFeedPushParams(Lcom/redmadrobot/domain/model/push/FeedPushParams;)V",
    0
), Function1<FeedPushParams, Unit> {
    /**
     * receiver is the controller given to the constructor, which is why the cast holds.
     */
    override fun invoke(p1: FeedPushParams) {
       (receiver as PushSettingsController).updateFeedPushParams(p1)
    }
}
