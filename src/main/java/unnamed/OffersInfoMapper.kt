package unnamed

import com.redmadrobot.domain.model.offer.OffersInfo
import com.redmadrobot.domain.model.offer.wrapper.OffersWrapper

/**
 * Copies the offers and the hasNext flag into an OffersWrapper.
 */
object OffersInfoMapper : CipherFunction<OffersInfo, OffersWrapper> {
    override fun apply(offersInfo: OffersInfo) = OffersWrapper(offersInfo.offers, hasNext = offersInfo.hasNext)
}
