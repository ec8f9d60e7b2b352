/*
 * Keeps the latest push URL and push parameters in two BehaviorRelays, so each new subscriber gets
 * the current value. A blank URL means there is no pending push. observeToken filters blank URLs
 * out, and onPushDismissed stores an empty one. clearPendingPush emits default parameters.
 */
package unnamed

import com.jakewharton.rxrelay2.BehaviorRelay
import com.redmadrobot.domain.model.push.FeedPushParams
import io.reactivex.Observable

class FeedPushStore : FeedPushController {
    private val pushUrlUpdates = BehaviorRelay.create<String>()
    private val pushParamsUpdates = BehaviorRelay.create<FeedPushParams>()

    override fun observeToken(): Observable<String> = pushUrlUpdates.filter(String::isNotBlank)

    override fun showPush(data: FeedPushParams) {
        pushParamsUpdates.accept(data)
    }

    override fun hasPendingPush(): Boolean = !pushUrlUpdates.value.isNullOrBlank()

    override fun observePushParams(): Observable<FeedPushParams> = pushParamsUpdates

    override fun clearPendingPush() {
        pushParamsUpdates.accept(FeedPushParams())
    }

    override fun onPushDismissed() {
        pushUrlUpdates.accept("")
    }

    override fun setToken(pushUrl: String) {
        pushUrlUpdates.accept(pushUrl)
    }
}
