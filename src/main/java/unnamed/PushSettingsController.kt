package unnamed

import com.redmadrobot.domain.model.push.FeedPushParams
import io.reactivex.Observable

class PushSettingsController
    constructor(val deepLinkRepository: FeedPushController) {

    // Every construction sends a default FeedPushParams to the repository.
    init {
        savePushParams(FeedPushParams())
    }

    fun getPushParamsFlow(): Observable<FeedPushParams> = deepLinkRepository.observePushParams()

    fun savePushParams(data: FeedPushParams) {
        deepLinkRepository.showPush(data)
    }

    /**
     * Clears the push params before running action, so the same push is not acted on twice.
     */
    fun afterClear(action: () -> Unit) {
        savePushParams(FeedPushParams())
        action()
    }
}
