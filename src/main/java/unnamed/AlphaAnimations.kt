package unnamed

import android.view.animation.AlphaAnimation
import android.view.animation.Animation

/** Fades from one alpha to another over duration ms (the blink of skeletons and placeholders). */
fun createAlphaAnimation(fromAlpha: Float, toAlpha: Float, duration: Long): Animation =
    AlphaAnimation(fromAlpha, toAlpha).apply { this.duration = duration }
