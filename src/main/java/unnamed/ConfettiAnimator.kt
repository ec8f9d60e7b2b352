/*
 * Starts a confetti burst over a container as soon as it is constructed. It picks one of two
 * drawable sets by useSecondSet and renders each drawable to a bitmap at its intrinsic size. It
 * then hands those bitmaps to a ConfettiManager that emits from a line above the container's top
 * edge. The running manager stays reachable through manager.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.github.jinatonic.confetti.ConfettiManager
import com.github.jinatonic.confetti.ConfettiSource

class ConfettiAnimator(
    confettiContainer: ViewGroup,
    val useSecondSet: Boolean
) {
    val manager: ConfettiManager

    init {
        val context = confettiContainer.context
        // true selects the seven-drawable set and false the fourteen-drawable set; drawables for
        // which getDrawable returns null are dropped by mapNotNull, so the bitmap list can be
        // shorter than its list.
        val drawableSet = if (useSecondSet) {
            listOf(
                R.drawable.ic_card_shape,
                R.drawable.ic_square_shape_1,
                R.drawable.ic_square_shape_2,
                R.drawable.ic_square_shape_3,
                R.drawable.ic_square_shape_4,
                R.drawable.ic_square_shape_5,
                R.drawable.ic_card_shape_2
            )
        } else {
            listOf(
                R.drawable.ic_triangle_shape_1,
                R.drawable.ic_triangle_shape_2,
                R.drawable.ic_triangle_shape_3,
                R.drawable.ic_triangle_shape_4,
                R.drawable.ic_square_shape_6,
                R.drawable.ic_square_shape_7,
                R.drawable.ic_square_shape_8,
                R.drawable.ic_square_shape_9,
                R.drawable.ic_square_shape_10,
                R.drawable.ic_square_shape_11,
                R.drawable.ic_card_shape_3,
                R.drawable.ic_card_shape_4,
                R.drawable.ic_card_shape_5,
                R.drawable.ic_card_shape_6
            )
        }.mapNotNull { resId ->
            ContextCompat.getDrawable(context, resId)?.let { drawable ->
                Bitmap.createBitmap(
                    drawable.intrinsicWidth,
                    drawable.intrinsicHeight,
                    Bitmap.Config.ARGB_8888
                ).also {
                    val canvas = Canvas(it)
                    // Bounds match the bitmap, so the drawable fills it exactly; for example, a
                    // 24x24 drawable draws into a 24x24 bitmap.
                    drawable.setBounds(0, 0, canvas.width, canvas.height)
                    drawable.draw(canvas)
                }
            }
        }

        // The source line runs from x = -100 to width + 100 at y = -200, so for a 1080-wide
        // container it is 1280 pixels long; the width is read now, so the container should already
        // be laid out, otherwise the line is only 200 pixels long.
        manager = ConfettiManager(
            confettiContainer.context,
            BitmapShapeProvider(drawableSet),
            ConfettiSource(-100, -200, confettiContainer.width + 100, -200),
            confettiContainer
        ).apply {
            // Emission lasts 5000 ms, which at 70 a second is about 350 pieces.
            setEmissionDuration(5000)
            // 70 a second: one every 14.285714 ms
            setEmissionRate(70f)
            // mean and deviation, in pixels a second
            setVelocityX(400f, 0f)
            // A mean of 180 with a deviation of 180 spreads vertical speeds from about 0 to 360
            // pixels a second.
            setVelocityY(180f, 180f)
            // Emission begins here, inside init, so constructing the animator is enough to start
            // it.
            animate()
        }
    }
}
