/*
 * Bound function reference that forwards a single argument to
 * PushSettingsController.updateFeedPushParams on the captured controller.
 */
package unnamed

import com.redmadrobot.domain.model.push.FeedPushParams
import kotlin.jvm.internal.FunctionReferenceImpl

class FeedPushParamsUpdateAction(pushSettingsController: PushSettingsController) :
    FunctionReferenceImpl(1, pushSettingsController, PushSettingsController::class.java, "updateFeedPushParams", "updateFeedPushParams(Lcom/redmadrobot/domain/model/push/FeedPushParams;)V", 0),
    Function1<Any?, Any?> {

    /**
     * The argument is cast to FeedPushParams, so null or any other type fails before the
     * controller is called.
     */
    override fun invoke(p1: Any?) {
        val params = p1 as FeedPushParams
        (this.boundReceiver as PushSettingsController).updateFeedPushParams(params)
    }
}
