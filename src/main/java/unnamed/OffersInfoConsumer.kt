/*
 * RxJava Consumer that hands each OffersInfo's offers list to OfferUseCase.cacheOffers.
 */
package unnamed

import com.redmadrobot.domain.model.offer.OffersInfo
import io.reactivex.functions.Consumer

class OffersInfoConsumer(
    private val offerUseCase: OfferUseCase
) : Consumer<OffersInfo> {
    override fun accept(item: OffersInfo) {
        offerUseCase.cacheOffers(item.offers)
    }
}
