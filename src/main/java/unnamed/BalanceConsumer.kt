package unnamed

import com.redmadrobot.domain.model.gamification.prize.BuyPrizeResponseWithId
import io.reactivex.functions.Consumer

/** Hands the balance left after a purchase to the screen as an event. */
class BalanceConsumer(private val viewModel: GameViewModel2) : Consumer<BuyPrizeResponseWithId> {
    override fun accept(response: BuyPrizeResponseWithId) {
        viewModel.mutableEvents.emit(BalanceUpdatedEvent(response.balance))
    }
}
