/*
 * Builds one endlessly repeating fade from opaque to transparent, with a duration argument of
 * 1000, and hides the view on reset.
 */
package unnamed

import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation

class BlinkingAnimation : ViewTransition() {
    val animation: Animation

    init {
        val alphaAnimation = createAlphaAnimation(1f, 0f, 1000)
        alphaAnimation.interpolator = AccelerateDecelerateInterpolator()
        // INFINITE with REVERSE makes passes alternate, so alpha goes 1 to 0, then 0 to 1, and so
        // on.
        alphaAnimation.repeatCount = Animation.INFINITE
        alphaAnimation.repeatMode = Animation.REVERSE
        this.animation = alphaAnimation
    }

    /**
     * Returns the same instance every time instead of building a new one.
     */
    override fun createAnimation(): Animation {
        return animation
    }

    override fun resetView(view: View) {
        makeInvisible(view)
    }
}
