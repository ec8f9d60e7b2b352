/*
 * Callback that stores feed push params through the push settings controller it captures.
 */
package unnamed

import com.redmadrobot.domain.model.push.FeedPushParams

class UpdateFeedPushParamsRefFeed(private val deepLinkUseCase: PushSettingsController) : (FeedPushParams) -> Unit {
    /**
     * Passes the params unchanged to deepLinkUseCase.savePushParams.
     */
    override fun invoke(feedPushParams: FeedPushParams) {
        deepLinkUseCase.savePushParams(feedPushParams)
    }
}
