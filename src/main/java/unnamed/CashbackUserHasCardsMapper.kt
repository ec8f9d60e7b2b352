/*
 * Adapts CashbackInfo for RxJava map calls by returning only its userHasCards flag as a Boolean.
 */
package unnamed

import com.redmadrobot.domain.model.cashback.CashbackInfo

object CashbackUserHasCardsMapper : io.reactivex.functions.Function<CashbackInfo, Boolean> {
    override fun apply(it: CashbackInfo): Boolean {
        return it.userHasCards
    }
}
