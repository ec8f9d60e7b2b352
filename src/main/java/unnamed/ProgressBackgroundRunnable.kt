/*
 * Paints the layout's background as a white rounded rectangle with a circular notch cut where the
 * progress bar sits. It reads measured sizes, so it must run after measuring, since a zero width
 * or height makes createBitmap throw.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Region
import android.graphics.drawable.BitmapDrawable
import android.widget.FrameLayout
import com.redmadrobot.app.view.gamification.GameProgressBar

class ProgressBackgroundRunnable(
    private val layout: FrameLayout,
    private val host: ViewContainerHolder,
    private val settings: TaskBackgroundPainter
) : Runnable {
    override fun run() {
        val context = layout.context
        val backgroundView = layout
        val progressView = host.view.findViewById<GameProgressBar>(ResIds.task_item_progress)
        val center = layout.measuredWidth / 2f
        val background = Bitmap.createBitmap(backgroundView.measuredWidth, backgroundView.measuredHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(background)
        val paint = Paint()
        paint.color = Color.WHITE
        paint.style = Paint.Style.FILL
        val path = Path()
        // The circle sits at the top edge's centre with radius half the bar's width; e.g. a 300px
        // layout and 60px bar give centre (150, 0), radius 30, a notch 30px deep.
        path.addCircle(center, 0f, progressView.measuredWidth / 2f, Path.Direction.CCW)
        // cut the progress circle out of the rounded background
        canvas.clipPath(path, Region.Op.DIFFERENCE)
        canvas.drawRoundRect(0f, 0f, backgroundView.measuredWidth.toFloat(), backgroundView.measuredHeight.toFloat(), TaskItemDimensions.cornerRadius, TaskItemDimensions.cornerRadius, paint)
        layout.background = BitmapDrawable(context.resources, background)
    }

}
