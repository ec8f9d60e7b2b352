/*
 * Adapts a one-argument callback to FeedFragment.onBannerClick, binding the fragment as the call's
 * receiver.
 */
package unnamed

import com.redmadrobot.domain.model.bankpromo.Banner

class BannerClickHandler(fragment: FeedFragment) :
	FunctionReference(1, fragment, FeedFragment::class.java, "onBannerClick",
		  "onBannerClick(Lcom/redmadrobot/domain/model/bankpromo/Banner;)V", 0), SingleArgFunction {
    override operator fun invoke(p1: Any): Any {
	// An argument that is not a Banner throws ClassCastException here.
	p1 as Banner
	(this.receiver as FeedFragment).onBannerClick(p1)
	return Unit
    }
}
