package unnamed

import com.redmadrobot.domain.model.bankpromo.Banner
import com.redmadrobot.domain.model.bankpromo.BannerNet
import com.redmadrobot.domain.model.bankpromo.mapper.BannerMapper
import io.reactivex.functions.Function

/** The feed's banners as the server sends them, mapped one by one, in order. */
object BannerListMapper : Function<List<BannerNet>, List<Banner>> {
    override fun apply(banners: List<BannerNet>): List<Banner> = banners.map(BannerMapper::transform)
}
