/*
 * Blinks views by fading their alpha from 1 to 0 and back, repeating forever. The views passed in
 * are exposed as excludedViews.
 */
package unnamed

import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation

class BlinkingViewsAnimator<T : Enum<T>>(vararg viewsWithoutAnim: View) : ViewTransition<T>() {

    private val views: MutableList<View> = viewsWithoutAnim.toMutableList()

    /**
     * One shared instance is returned on every call; with REVERSE, each full blink takes 2000 ms,
     * 1000 ms to fade out and 1000 ms to fade in.
     */
    private val animation: Animation = AlphaAnimation(1f, 0f).apply {
        duration = 1000L
        interpolator = AccelerateDecelerateInterpolator()
        repeatCount = Animation.INFINITE
        repeatMode = Animation.REVERSE
    }

    override val excludedViews: List<View>
        get() = views

    /**
     * Resetting a view makes it gone.
     */
    override fun resetView(view: View) = view.makeGone()

    override fun createAnimation(): Animation {
        return animation
    }
}
