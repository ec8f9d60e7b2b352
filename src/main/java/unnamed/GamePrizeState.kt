package unnamed

import com.redmadrobot.domain.model.gamification.prize.BuyPrizeOfferResponse
import com.redmadrobot.domain.model.gamification.prize.BuyPrizeResponseWithId
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

/** A prize purchase: not started, being processed, done, or failed. */
sealed class GamePrizeState {
    object Initial : GamePrizeState()
    object Processing : GamePrizeState()
    object Done : GamePrizeState()
    data class Error(val error: Throwable) : GamePrizeState()
}

/** Tags the purchase response with the id of the bought prize. */
class PrizeIdMapper(private val prizeId: String) : Function<BuyPrizeOfferResponse, BuyPrizeResponseWithId> {
    override fun apply(response: BuyPrizeOfferResponse) = BuyPrizeResponseWithId(prizeId, response.balance, response.prize)
}

/** The purchase is done: everyone watching purchases (balance, prize details) gets the response. */
class PrizeLoadedHandler(
    private val viewModel: GameViewModel,
    private val prizeId: String,
    private val companyId: String,
    private val price: String
) : Consumer<BuyPrizeResponseWithId> {
    override fun accept(response: BuyPrizeResponseWithId) {
        viewModel.currentState = GamePrizeState.Done
        viewModel.stateData.emit(GamePrizeState.Done)
        viewModel.gameUseCase.gameRepository.onPrizeBought(response)
    }
}
