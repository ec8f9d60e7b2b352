/*
 * Wraps a PushSettingsController as a one-argument function reference. Each call passes the
 * FeedPushParams straight to that controller's updateFeedPushParams method.
 */
package unnamed

import com.redmadrobot.domain.model.push.FeedPushParams
import kotlin.jvm.internal.FunctionReferenceImpl

class FeedPushParamsUpdater(target: PushSettingsController) :
  FunctionReferenceImpl(
    1,
    target,
    PushSettingsController::class.java,
    "updateFeedPushParams",
    "updateFeedPushParams(Lcom/redmadrobot/domain/model/push/FeedPushParams;)V",
    0
  ),
  Function1<FeedPushParams, Unit> {

  override fun invoke(p1: FeedPushParams) {
    (receiver as PushSettingsController).updateFeedPushParams(p1)
  }
}
