/*
 * Maps an OffersInfo to an OffersWrapper with the same offers and next-page flag; any other input
 * fails the cast.
 */
package unnamed

import com.redmadrobot.domain.model.offer.OffersInfo
import com.redmadrobot.domain.model.offer.wrapper.OffersWrapper

object OffersInfoToWrapperMapper : CipherFunction {
    override fun apply(t: Any?): Any? {
        val offersInfo = t as OffersInfo
        return OffersWrapper(offersInfo.offers, hasNext = offersInfo.hasNext)
    }
}
