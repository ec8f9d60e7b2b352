package unnamed

import com.redmadrobot.domain.model.offer.OffersFilters

class OffersPageFunction(private val owner: OffersViewModel) : Function1<Int, Single<OfferPage>> {
    override fun invoke(page: Int): Single<OfferPage> = owner.run {
        // Page size is fixed at 10, and the company filter is empty when catPrimeFactory is null.
        offerUseCase.getOffers(
                categoryUUID,
                OffersFilters(
                        companyUUIDs = catPrimeFactory?.let { listOf(it) } ?: emptyList(),
                        sortBy = sortBy
                ),
                page,
                10
        ).schedulersIoToMainSingleAlt(compositeDisposable)
    }
}
