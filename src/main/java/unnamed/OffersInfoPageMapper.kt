/*
 * RxJava mapper from a raw page to OffersInfo: a null totalElements becomes 0 and the third
 * argument is the negation of last, with null last counting as false.
 */
package unnamed

import com.redmadrobot.domain.model.offer.OfferPage
import com.redmadrobot.domain.model.offer.OffersInfo
import io.reactivex.functions.Function

object OffersInfoPageMapper : Function<OfferPage, OffersInfo> {
    override fun apply(offerPage: OfferPage): OffersInfo =
            OffersInfo(offerPage.totalElements ?: 0, offerPage.content, !(offerPage.last ?: false))
}
