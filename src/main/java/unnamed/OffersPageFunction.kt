package unnamed

import com.redmadrobot.domain.model.offer.OffersFilters
import com.redmadrobot.domain.model.offer.wrapper.OffersWrapper
import io.reactivex.Single

class OffersPageFunction(private val owner: OffersViewModel3) : Function1<Int, Single<OffersWrapper>> {
    override fun invoke(page: Int): Single<OffersWrapper> = owner.run {
        // Page size is fixed at 10, and the category filter is empty when categoryId is null.
        offerUseCase.getOffers(
                regionId,
                OffersFilters(
                        categoryIds = categoryId?.let { listOf(it) } ?: emptyList(),
                        isPersonal = hasTitle
                ),
                page,
                10
        ).schedulersIoToMainSingleAlt(schedulersProvider)
    }
}
