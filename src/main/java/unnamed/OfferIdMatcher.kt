/*
 * Predicate that is true for a prize offer with the given id.
 */
package unnamed

import com.redmadrobot.domain.model.gamification.prize.PrizeOffer

class OfferIdMatcher(val id: String) : (PrizeOffer) -> Boolean {
    override fun invoke(oldPrize: PrizeOffer): Boolean {
        return oldPrize.id == id
    }
}
