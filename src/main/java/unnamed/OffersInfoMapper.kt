/*
 * Rx mappers from OfferPage to OffersInfo, and from OffersInfo to an OffersWrapper keeping the
 * offers and hasNext.
 */
package unnamed

import com.redmadrobot.domain.model.offer.OfferPage
import com.redmadrobot.domain.model.offer.OffersInfo
import com.redmadrobot.domain.model.offer.wrapper.OffersWrapper
import io.reactivex.functions.Function

object OffersInfoMapper : Function<OffersInfo, OffersWrapper> {
    override fun apply(offersInfo: OffersInfo) = OffersWrapper(offersInfo.offers, hasNext = offersInfo.hasNext)

    object Page : Function<OfferPage, OffersInfo> {
        override fun apply(offerPage: OfferPage): OffersInfo =
                OffersInfo(offerPage.totalElements ?: 0, offerPage.content, !(offerPage.last ?: false))
    }
}
