/*
 * When invoked, starts the animation on the view, then passes the owner's banner to its
 * onBannerClick handler.
 */
package unnamed

import android.view.View
import android.view.animation.Animation

internal class  AnimatedRetry(private val view: View,
                              private val animation: Animation,
                              private val owner: BannerItem): Function0<Unit> {

    override fun invoke() {
        view.startAnimation(animation)
        owner.onBannerClick(owner.banner)
    }
}
