/*
 * Fetches banners by delegating straight to the API held by authZoneApi, returning its Single
 * unchanged.
 */
package unnamed

import com.redmadrobot.domain.model.bankpromo.BannerNet
import io.reactivex.Single

class BannerRepositoryImpl(private val authZoneApi: AuthZoneApiProvider) : BannerRepository {
    override fun getBanners(): Single<List<BannerNet>> {
        return authZoneApi.api
            .getBanners()
    }
}
