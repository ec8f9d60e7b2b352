/*
 * Draws a full-size tinted overlay that can leave a circular hole. The hole comes from clipping a
 * path out of the canvas before the overlay rectangle is filled.
 */
package com.redmadrobot.app.view.tutorial

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Region
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.redmadrobot.app.R

class TutorialOverlayView(context: Context, attrs: AttributeSet?) : View(context, attrs, 0) {
  private val overlayPaint = Paint().apply { color = ContextCompat.getColor(context, R.color.colorPrimary80) }
  /**
   * Assigning a shape does not invalidate the view, so the change appears on the next draw. Null
   * draws the overlay with no hole.
   */
  var shape : OverlayShape? = null
  private var holePath = Path()

  override fun onDraw(canvas: Canvas) {
    super.dispatchDraw(canvas)

    // The path is reset on each draw so that earlier holes do not add up.
    holePath.reset()
    // Add any shape you want to exclude from overlay as a function of `holePath`
    when (val shapeToDraw = shape) {
      is OverlayShape.Circle -> {
        holePath.addCircle(shapeToDraw.centerX, shapeToDraw.centerY, shapeToDraw.radius, Path.Direction.CCW)
        // DIFFERENCE clipping leaves the circle out of the drawRect below, so content under it
        // stays visible.
        canvas.clipPath(holePath, Region.Op.DIFFERENCE)
      }
      null -> Unit
    }
    canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), overlayPaint)
  }

  sealed class OverlayShape {
    class Circle(val centerX: Float, val centerY: Float, val radius: Float): OverlayShape()
  }
}
