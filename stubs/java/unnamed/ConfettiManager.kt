// Stands in for the confetti library (com.github.jinatonic.confetti: ConfettiManager,
// BitmapConfettoGenerator, ConfettiSource) under the names ConfettiAnimator gives them; its
// R8-renamed settings keep their letters: j = time to live (ms);
// the other letters are physics settings, kept but unused. Falling bitmaps animated in the container.
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.view.ViewGroup
import android.widget.ImageView
import kotlin.random.Random

/** Bitmaps the confetti is drawn from. */
class BitmapShapeProvider(val bitmaps: List<Bitmap>)

/** The line the confetti falls from: (x0, y0) to (x1, y1). */
class ConfettiEmitter(val x0: Int, val y0: Int, val x1: Int, val y1: Int)

class ConfettiManager(
    private val context: Context,
    private val shapes: BitmapShapeProvider,
    private val emitter: ConfettiEmitter,
    private val container: ViewGroup
) {
    var j: Long = 3000
    var k: Float = 0f
    var l: Float = 0f
    var n: Float = 0f
    var o: Float = 0f
    var p: Float = 0f
    var q: Float = 0f

    /** Drops one piece per bitmap from a random point of the emitter line to the container's bottom. */
    fun animate(): ConfettiManager {
        if (shapes.bitmaps.isEmpty()) return this
        repeat(PIECES) {
            val piece = ImageView(context).apply {
                setImageBitmap(shapes.bitmaps[it % shapes.bitmaps.size])
                translationX = Random.nextInt(emitter.x0, emitter.x1 + 1).toFloat()
                translationY = emitter.y0.toFloat()
            }
            container.addView(piece, ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            piece.animate()
                .translationY((container.height - emitter.y0).toFloat())
                .rotation(Random.nextFloat() * 720f)
                .setStartDelay(Random.nextLong(j / 2 + 1))
                .setDuration(j / 2)
                .withEndAction { container.removeView(piece) }
                .start()
        }
        return this
    }

    private companion object {
        const val PIECES = 60
    }
}
