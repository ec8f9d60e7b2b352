package unnamed

import com.redmadrobot.domain.model.push.FeedPushParams

class PushSettingsController
    constructor(val deepLinkRepository: FeedPushController) {

    // Every construction sends a default FeedPushParams to the repository.
    init {
        savePushParams(FeedPushParams())
    }

    fun getPushParamsFlow(): m36<FeedPushParams> = deepLinkRepository.observePushParams()

    fun savePushParams(data: FeedPushParams) {
        deepLinkRepository.showPush(data)
    }
}
