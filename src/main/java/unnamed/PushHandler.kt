package unnamed

import android.net.Uri
import com.redmadrobot.domain.model.digest.DigestFilters
import com.redmadrobot.domain.model.push.FeedPushParams
import com.redmadrobot.domain.model.push.PushPayload
import com.redmadrobot.domain.model.push.PushScreen
import com.redmadrobot.domain.model.push.PushScreenWithId

/**
 * Turns the screen a push or deeplink names into push params, and opens screens pushes lead to.
 */
object PushHandler {

    /** An id found in the link becomes the payload; no id gives Empty. */
    fun parseId(screenWithId: PushScreenWithId): PushPayload =
        if (screenWithId.id.isBlank()) PushPayload.Empty else PushPayload.Id(screenWithId.id)

    /** Filters, then a file, take the place of the payload when given. */
    fun buildParams(payload: PushPayload, screen: PushScreen, filters: DigestFilters?, uri: Uri?) = FeedPushParams(
        isPromoTab = screen == PushScreen.PROMO,
        isPromoPush = screen == PushScreen.PROMO_DETAILS,
        isPartnerPush = screen == PushScreen.PARTNERS_DETAILS,
        isHomePush = screen == PushScreen.HOME,
        isCashbackPush = screen == PushScreen.CASH_BACK,
        isProfilePush = screen == PushScreen.PROFILE,
        isAddCardPush = screen == PushScreen.ADD_CARD,
        isGameMainPush = screen == PushScreen.GAME_MAIN,
        isPrizesPush = screen == PushScreen.PRIZES,
        isCardsPush = screen == PushScreen.CARDS,
        isRewardsPush = screen == PushScreen.REWARDS,
        isMirPassPush = screen == PushScreen.MIR_PASS_LIST,
        isOffersGroup = screen == PushScreen.OFFERS_GROUP,
        isChatPush = screen == PushScreen.CHAT,
        payload = filters?.let { PushPayload.Filters(it) } ?: uri?.let { PushPayload.Data(it) } ?: payload
    )

    /** Runs the action, then opens the chat with the shared file over the main screen (a chat already open gives way). */
    fun openScreen(router: ScreenResultRouter, screen: PushScreen, action: () -> Unit, payload: PushPayload) {
        action()
        if (screen == PushScreen.CHAT) {
            router.backTo("MAIN_SCREEN")
            router.navigateTo("CHAT_SCREEN", (payload as? PushPayload.Data)?.uri)
        }
    }

    /** Hands the params of the screen and payload to the action that opens it. */
    fun navigate(router: ScreenResultRouter, screen: PushScreen, action: (FeedPushParams) -> Unit, payload: PushPayload) =
        action(buildParams(payload, screen, null, null))
}
