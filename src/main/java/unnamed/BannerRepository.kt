package unnamed

import com.redmadrobot.domain.model.bankpromo.BannerNet

/**
 * Read-only contract; implementations decide when and how the banner list loads.
 */
interface BannerRepository {
    val banners: s36<List<BannerNet>>
}
