/*
 * Contract for showing feed pushes, streaming their parameters and a token, and tracking whether a
 * push is still pending.
 */
package unnamed

import com.redmadrobot.domain.model.push.FeedPushParams
import io.reactivex.Observable

interface FeedPushController {
    fun showPush(params: FeedPushParams)
    fun observePushParams(): Observable<FeedPushParams>
    fun onPushDismissed()

    fun observeToken(): Observable<String>
    fun setToken(token: String)
    fun hasPendingPush(): Boolean
    fun clearPendingPush()
}
