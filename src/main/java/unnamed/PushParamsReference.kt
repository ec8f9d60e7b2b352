/*
 * Holds a PushSettingsController as a function reference, recording arity one, the owner class,
 * the method name and its JVM signature. Invoking it with FeedPushParams calls
 * updateFeedPushParams on that controller.
 */
package unnamed

import com.redmadrobot.domain.model.push.FeedPushParams
import kotlin.jvm.internal.FunctionReference

internal class PushParamsReference(controller: PushSettingsController) :
    FunctionReference(1, controller, PushSettingsController::class.java, "updateFeedPushParams", "updateFeedPushParams(Lcom/redmadrobot/domain/model/push/FeedPushParams;)V", 0),
    Function1<com.redmadrobot.domain.model.push.FeedPushParams, Unit> {
    override fun invoke(p1: FeedPushParams) {
        (this.receiver as PushSettingsController).updateFeedPushParams(p1)
    }

}
