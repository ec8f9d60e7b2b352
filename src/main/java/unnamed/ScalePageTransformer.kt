/*
 * Shrinks, fades and shifts ViewPager2 pages by their distance from the centre, using one clamped
 * linear interpolation.
 */
package unnamed

import android.view.View

import androidx.viewpager2.widget.ViewPager2

import kotlin.math.abs

class ScalePageTransformer(
    val offsetX: Int,
    val minScale: Float = 0.95f,
    val minAlpha: Float = 0f,
) : ViewPager2.PageTransformer {

    override fun transformPage(page: View, position: Float) {

        page.scaleX = interpolate(position, minScale)
        page.scaleY = interpolate(position, minScale)
        page.translationX = (position * offsetX)
        page.alpha = interpolate(position, minAlpha)
    }


    fun interpolate(position: Float, min: Float): Float {
        // The value falls linearly from 1 at position 0. With min 0.95, position 1 gives 0.95, and
        // position 2 would give 0.9 but is clamped to 0.95.
        return (1 - abs(position) * (1 - min)).let { if (it < min) min else it }
    }
}
