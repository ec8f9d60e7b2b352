package unnamed

import com.redmadrobot.domain.model.gamification.prize.BuyPrizeResponseWithId
import io.reactivex.functions.Consumer

/**
 * Hands the balance left after a purchase to the screen as an event, and keeps it in the state so
 * a later render shows it too.
 */
class BalanceConsumer(private val viewModel: GameViewModel2) : Consumer<BuyPrizeResponseWithId> {
    override fun accept(response: BuyPrizeResponseWithId) {
        with(viewModel.currentState) {
            viewModel.currentState = copy(stateResult = stateResult.copy(state = stateResult.state?.copy(balance = response.balance)))
        }
        viewModel.mutableEvents.emit(BalanceUpdatedEvent(response.balance))
    }
}
