/*
 * Turns each prize purchase response into a PrizeBought event with the response's balance and
 * emits it through the game view model.
 */
package unnamed

import com.redmadrobot.domain.model.gamification.prize.BuyPrizeResponseWithId

internal class PrizeBoughtConsumer<T>(private val viewModel: GameViewModel) : l46<BuyPrizeResponseWithId> {

    override fun accept(response: BuyPrizeResponseWithId) {
        viewModel.events.emit(PrizeBought(response.balance))
    }
}
