package unnamed

import com.redmadrobot.domain.model.push.FeedPushParams
import com.redmadrobot.domain.model.push.PushPayload
import com.redmadrobot.domain.model.push.PushScreen

/**
 * Opens a screen of the main screen's tabs: the screen goes on as push params, which the main
 * screen acts on once it is back on top.
 */
object PushScreenNavigator {
    fun openScreen(router: ScreenResultRouter, screen: PushScreen, onPushParams: (FeedPushParams) -> Unit) {
        onPushParams(PushHandler.buildParams(PushPayload.Empty, screen, null, null))
        router.backTo("MAIN_SCREEN")
    }
}
