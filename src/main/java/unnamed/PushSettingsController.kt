/*
 * Exposes and stores push parameters through FeedPushController. Every construction first sends a
 * default FeedPushParams to showPush, before any caller can save its own.
 */
package unnamed

import com.redmadrobot.domain.model.push.FeedPushParams
import io.reactivex.Observable

class PushSettingsController
    constructor(val deepLinkRepository: FeedPushController) {

    init {
        savePushParams(FeedPushParams())
    }

    fun getPushParamsFlow(): Observable<FeedPushParams> = deepLinkRepository.observePushParams()

    fun savePushParams(data: FeedPushParams) {
        deepLinkRepository.showPush(data)
    }

    fun afterClear(action: () -> Unit) = AppUtils.afterClear(this, action)
}
