package unnamed

import com.redmadrobot.domain.model.offer.OfferPage
import io.reactivex.Single

/**
 * One page of the offers of the given companies in a region, without the excluded offers.
 */
class CompanyOffersRepository(private val authZoneApi: AuthZoneApiProvider) {
    fun getOffers(
        regionId: Int,
        page: Int,
        size: Int,
        companyIds: List<String>,
        excludedOfferIds: List<String>? = null
    ): Single<OfferPage> = authZoneApi.api.getOffers(
        regionId,
        companyId = companyIds.joinToString(","),
        excludeOfferId = excludedOfferIds?.joinToString(","),
        page = page,
        size = size
    )
}
