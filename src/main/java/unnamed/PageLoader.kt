/*
 * Turns a page number into a Single of OffersInfo: it asks the parent's offer use case for that
 * page with the parent's region and filters, forces a refresh, and moves from io to main.
 */
package unnamed

import com.redmadrobot.domain.model.offer.OffersInfo
import io.reactivex.Single

/**
 * Загрузчик данных у [OfferUseCase].
 */
class PageLoader(
    private val parent: OffersViewModel
) : (Int) -> Single<OffersInfo> {

    override fun invoke(page: Int): Single<OffersInfo> {
        return parent.offerUseCase.getOffers(
            regionId = parent.regionId,
            ordering = parent.offersFilters,
            page = page,
            forceRefresh = true,
        ).schedulersIoToMainSingleAlt(parent.schedulersProvider)
    }
}
