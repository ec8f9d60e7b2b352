/*
 * Draws a rounded gradient background with a rounded-square hole cut out near its top-left corner.
 * onMeasure and onSizeChanged keep backgroundRect matched to the view's size, with its top moved
 * down by topInset. onDraw first clips the shape out, then paints the gradient, so the hole stays
 * transparent. The hole's position is fixed in dp at construction and does not follow the view's
 * size.
 */
package com.redmadrobot.app.view.mirpass

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Region
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.redmadrobot.app.R
import unnamed.dpToPx

class MirPassHeaderBackgroundView(
    context: Context,
    attributeSet: AttributeSet?
) : View(context, attributeSet) {

    /**
     * The cut-out area spans 20 dp to 84 dp across and 0 dp to 60 dp down, from leftInset to
     * leftInset + shapeWidth and from 0 to shapeHeight - topInset.
     */
    private var shapeRect = RectF()
    private val clipPath = Path()
    /**
     * Filled in by onMeasure and onSizeChanged; it stays empty until the view is measured, so
     * nothing visible is painted before then.
     */
    private var backgroundRect = RectF()
    private var gradientPaint = Paint()

    private val leftInset = 20f.dpToPx()
    private val topInset = 4f.dpToPx()
    private val shapeWidth = 64f.dpToPx()
    private val shapeHeight = 64f.dpToPx()

    private val startColor = ContextCompat.getColor(context, R.color.gradient_mir_pass_details)
    private val endColor = ContextCompat.getColor(context, R.color.gradient_mir_pass_details_end)

    init {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL_AND_STROKE
            color = context.getColor(2131099653)
            gradientPaint = this
        }

        shapeRect = RectF(leftInset, 0f, leftInset + shapeWidth, shapeHeight - topInset)
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // The rounded shape is cut out of the background.
        clipPath.addRoundRect(shapeRect, 17f.dpToPx(), 17f.dpToPx(), Path.Direction.CCW)

        // DIFFERENCE limits later drawing to the area outside the path, so the clip must come
        // before drawRoundRect for the hole to stay unpainted.
        canvas?.clipPath(clipPath, Region.Op.DIFFERENCE)

        // The gradient runs diagonally from the top-left to the bottom-right corner of the whole
        // view and is rebuilt on every draw to follow the current size. With null positions, the
        // two colours are spread evenly along it.
        gradientPaint.shader = LinearGradient(
            0f,
            0f,
            width.toFloat(),
            height.toFloat(),
            intArrayOf(startColor, endColor),
            null,
            Shader.TileMode.REPEAT
        )

        // The background is drawn with 28 dp corner radii.
        canvas?.drawRoundRect(backgroundRect, 28f.dpToPx(), 28f.dpToPx(), gradientPaint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // getDefaultSize takes the spec size for both EXACTLY and AT_MOST, so under wrap_content
        // the view fills the space offered to it. It falls back to the suggested minimum only when
        // the spec is UNSPECIFIED.
        val viewHeight = getDefaultSize(suggestedMinimumHeight, heightMeasureSpec)
        val viewWidth = getDefaultSize(suggestedMinimumWidth, widthMeasureSpec)
        setMeasuredDimension(viewWidth, viewHeight)

        // The rectangle starts topInset (4 dp) below the top, leaving a strip of that height
        // unpainted.
        backgroundRect.set(0f, topInset, viewWidth.toFloat(), viewHeight.toFloat())
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // This repeats the bounds set in onMeasure, with a new RectF built from the final size.
        backgroundRect = RectF(0f, topInset, w.toFloat(), h.toFloat())
    }
}
