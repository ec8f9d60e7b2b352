/*
 * Wraps a FeedFragment as a one-argument function over Banner, so a click callback passes each
 * banner to the fragment's handleBanner.
 */
package unnamed

import com.redmadrobot.domain.model.bankpromo.Banner
import kotlin.jvm.internal.FunctionReferenceImpl

class BannerClickFunction(
    receiver: FeedFragment
) : FunctionReferenceImpl(
    1,
    receiver,
    FeedFragment::class.java,
    "onBannerClick",
    "onBannerClick(Lcom/redmadrobot/domain/model/bankpromo/Banner;)V",
    0
), Function1<Banner, Unit> {

    override fun invoke(banner: Banner) {
        (receiver as FeedFragment).handleBanner(banner)
    }
}
