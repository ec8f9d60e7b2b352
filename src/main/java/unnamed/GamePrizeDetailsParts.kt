package unnamed

import android.view.View
import com.redmadrobot.domain.model.gamification.prize.BuyPrizeResponseWithId
import com.redmadrobot.domain.model.offer.OfferButtonStyle
import com.redmadrobot.domain.model.push.FeedPushParams
import io.reactivex.functions.Consumer

/** What happened to the prize on the details screen: nothing yet, or it was bought. */
sealed class OfferEvent {
    object Idle : OfferEvent()
    data class Bought(val balance: Int) : OfferEvent()
}

/** The prize button: its text (with the price as argument), look, icons and whether it shows. */
data class ParticipantButtonState(
    val isVisible: Boolean,
    val buttonTitleRes: Int?,
    val styleType: OfferButtonStyle,
    val iconRes: Int?,
    val endIconRes: Int?,
    val numberArg: Int?,
    val isLoading: Boolean
)

/** A purchase of this screen's prize becomes a Bought event; purchases of other prizes are ignored. */
class PrizeDataConsumer(private val viewModel: GamePrizeDetailsViewModel) : Consumer<BuyPrizeResponseWithId> {
    override fun accept(response: BuyPrizeResponseWithId) {
        if (response.id != viewModel.offerId) return
        val event = OfferEvent.Bought(response.balance)
        viewModel.currentData = event
        viewModel.dataMutable.emit(event)
    }
}

/**
 * The purchase made from these details: once done, they are loaded again to show the obtained
 * prize; a refusal (too few points...) goes to the screen as an error event.
 */
class PrizeStateConsumer(private val viewModel: GamePrizeDetailsViewModel) : Consumer<GamePrizeState> {
    override fun accept(response: GamePrizeState) {
        if (response is GamePrizeState.Error) viewModel.mutableEvents.emit(ErrorState(response.error))
        else if (response == GamePrizeState.Done) viewModel.loadPrize()
    }
}

/**
 * The link of the hint under an obtained prize: 0 opens the user's prizes, 1 their cashback, on the
 * main screen.
 */
class PrizeLinkAction(private val index: Int, private val viewModel: GamePrizeDetailsViewModel) : (View) -> Unit {
    override fun invoke(view: View) {
        viewModel.deepLinkUseCase.savePushParams(
            if (index == 0) FeedPushParams(isPrizesPush = true) else FeedPushParams(isCashbackPush = true)
        )
        viewModel.rootRouter.backTo("MAIN_SCREEN")
    }
}
