package unnamed

import com.redmadrobot.domain.model.bankpromo.BannerNet

class BannerRepositoryImpl(private val authZoneApi: AuthZoneApiProvider) : BannerRepository {
    override fun getBanners(): s36<List<BannerNet>> {
        // Throws ClassCastException if the provider's api is not an AuthZoneApi.
        return (authZoneApi.api as AuthZoneApi)
            .getBanners()
    }
}
