package unnamed

import com.redmadrobot.domain.model.offer.OfferPage
import com.redmadrobot.domain.model.offer.OffersInfo

/**
 * A missing totalElements becomes 0. A missing last counts as not last, so the third argument is
 * true.
 */
object OffersInfoMapper : Function<OfferPage, OffersInfo> {
    override fun apply(offerPage: OfferPage): OffersInfo =
            OffersInfo(offerPage.totalElements ?: 0, offerPage.content, !(offerPage.last ?: false))
}
