package unnamed

import com.redmadrobot.domain.model.shop.ShopPage
import io.reactivex.Single

/**
 * One page of the shops in a region where the given offer applies.
 */
class CompanyShopsRepository(private val authZoneApi: AuthZoneApiProvider) {
    fun getShops(regionId: Int, page: Int, promoId: String?, brandId: String? = null): Single<ShopPage> =
        authZoneApi.api.getShops(regionId, brandId = brandId, promoId = promoId, page = page)
}
