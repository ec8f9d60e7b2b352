/*
 * Function object that hands each FeedPushParams to the push settings controller, which saves it.
 */
package unnamed

import com.redmadrobot.domain.model.push.FeedPushParams

class UpdateFeedPushParamsReference(private val pushSettingsController: PushSettingsController) :
    (FeedPushParams) -> Unit {
    override fun invoke(params: FeedPushParams) {
        pushSettingsController.savePushParams(params)
    }
}
