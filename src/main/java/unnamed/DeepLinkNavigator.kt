package unnamed

import com.redmadrobot.domain.model.push.FeedPushParams
import com.redmadrobot.domain.model.push.PushScreen

/**
 * Opens a link inside the app: the screen it names is handed on as push params, which the main
 * screen acts on, once it is back on top, whichever tab (currentTab) the link was tapped on.
 */
object DeepLinkNavigator {
    @Suppress("UNUSED_PARAMETER")
    fun openDeepLink(router: ScreenResultRouter, url: String, onPushParams: (FeedPushParams) -> Unit, currentTab: CardModel) {
        val screenWithId = PushScreen.getPushScreenWithId(url)
        onPushParams(PushHandler.buildParams(PushHandler.parseId(screenWithId), screenWithId.screen, null, null))
        router.backTo("MAIN_SCREEN")
    }
}
