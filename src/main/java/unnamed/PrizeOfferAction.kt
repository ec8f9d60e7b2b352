/*
 * Ignores the offer it receives and runs action with the value fixed at construction.
 */
package unnamed

import com.redmadrobot.domain.model.gamification.prize.PrizeOffer

class PrizeOfferAction(
    private val value: Any?,
    private val action: (Any?) -> Unit
) : Function1<PrizeOffer, Unit> {

    override fun invoke(offer: PrizeOffer) {
        action(value)
    }
}
