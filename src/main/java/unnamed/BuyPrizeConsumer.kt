/*
 * Once a prize purchase response arrives, it resets the feed to page 0 and reloads the offers.
 */
package unnamed

import com.redmadrobot.domain.model.gamification.prize.BuyPrizeResponseWithId

class BuyPrizeConsumer<T>(val owner: FeedPresenter) : ErrorConsumer {

    override fun accept(t: Any) {
        // Throws ClassCastException if the value is not a BuyPrizeResponseWithId.
        val response = t as BuyPrizeResponseWithId
        owner.setPage(0)
        owner.loadOffers(false)
    }
}
