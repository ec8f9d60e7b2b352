/*
 * Draws a square circular progress indicator: a filled background disc, a stroked track ring, a
 * clockwise gradient arc for the progress, and a filled gradient disc inside the ring. onMeasure
 * forces a square size and computes the three bounding rectangles, and onDraw paints into them
 * from back to front, so drawing depends on a measure pass having run. The setters store their
 * value and call invalidate, and the inner inset and allOffsets are derived from the stroke width.
 */
package com.redmadrobot.app.view.gamification

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import kotlin.math.max
import kotlin.math.min
import unnamed.TaskStatus2 as GameQuestStatus
import unnamed.R
import unnamed.dpToPx

class CircleProgressBar(
    context: Context, attrs: AttributeSet?
) : View(context, attrs, 0) {

    private var maxProgress: Float = 100.0f

    var progress: Float = 0.0f
        set(progress) {
            field = min(progress, maxProgress)
            field = max(field, 0.0f)
            invalidate()
        }

    var padding: Float = 0.0f
        set(value) {
            field = value
            invalidate()
        }

    var progressStrokeWidth = defaultStrokeWidth
        set(value) {
            field = value
            innerOffset = 1.8f * value
            invalidate()
        }

    // Inset of the filled inner circle, derived from the stroke width
    private var innerOffset = 0.0f

    private var progressGradient: LinearGradient? = null

    var gameStatusGradient = GameQuestStatus.ACTIVE.toGradientArray(context)

    /**
     * -90 degrees is 12 o'clock on Android's canvas, where 0 is 3 o'clock and angles run
     * clockwise.
     */
    private val startAngle = -90.0f

    private val arcBounds = RectF()
    private val innerBounds = RectF()
    private val outerBounds = RectF()

    private val backgroundPaint = Paint()
    private val ringPaint = Paint()
    private val progressPaint = Paint()
    private val innerPaint = Paint()

    private var progressColor: Int = Color.BLACK
    private var trackColor: Int = Color.WHITE
    private var backgroundColor: Int = Color.WHITE

    /**
     * Total inset from the view edge to the inner disc, e.g. padding 0 and stroke 6 give 6 + 6 +
     * 10.8 = 22.8; GameProgressBar uses it as the label margin.
     */
    val allOffsets: Float
        get() = padding + progressStrokeWidth + innerOffset

    init {
        val attributes = context.obtainStyledAttributes(
            attrs,
            R.styleable.CircleProgressBar,
            0,
            0
        )
        progressStrokeWidth = attributes.getDimension(R.styleable.CircleProgressBar_progress_stroke_width, progressStrokeWidth)
        progress = attributes.getFloat(R.styleable.CircleProgressBar_progress_value, progress)
        backgroundColor = attributes.getColor(R.styleable.CircleProgressBar_background_color, backgroundColor)
        attributes.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        ringPaint.apply {
            isAntiAlias = true
            color = trackColor
            style = Paint.Style.STROKE
            strokeWidth = progressStrokeWidth
            strokeCap = Paint.Cap.ROUND
        }

        progressPaint.apply {
            isAntiAlias = true
            color = progressColor
            style = Paint.Style.STROKE
            strokeWidth = progressStrokeWidth
            strokeCap = Paint.Cap.ROUND
        }

        innerPaint.apply {
            isAntiAlias = true
            color = progressColor
            style = Paint.Style.FILL
            strokeWidth = progressStrokeWidth
        }

        backgroundPaint.apply {
            isAntiAlias = true
            color = backgroundColor
            style = Paint.Style.FILL
            strokeWidth = progressStrokeWidth
        }

        progressGradient = LinearGradient(
            arcBounds.left,
            arcBounds.bottom,
            arcBounds.right * 2F,
            arcBounds.top * 2F,
            gameStatusGradient,
            null,
            Shader.TileMode.REPEAT
        )

        // A shader replaces the paint's solid colour, so progressColor does not show on these two
        // paints.
        progressPaint.shader = progressGradient
        innerPaint.shader = progressGradient

        // Back to front: background disc, full track ring, the progress arc over the ring, then
        // the inner disc. E.g. progress 25 sweeps 360 * 25 / 100 = 90 degrees, from 12 o'clock to
        // 3 o'clock.
        canvas.drawOval(outerBounds, backgroundPaint)
        canvas.drawOval(arcBounds, ringPaint)
        canvas.drawArc(arcBounds, startAngle, 360 * progress / maxProgress, false, progressPaint)
        canvas.drawOval(innerBounds, innerPaint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Takes the smaller of the two default sizes so the view is square, e.g. 200 by 300
        // measures as 200 by 200.
        val smallestSide = Math.min(
            getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            getDefaultSize(suggestedMinimumHeight, heightMeasureSpec)
        )

        setMeasuredDimension(smallestSide, smallestSide)

        // Insets the arc by half the stroke so the stroke's outer edge lands on the padding line:
        // side 200, stroke 6 and padding 0 give 3..197. The rectangles are recomputed only here,
        // so they follow padding and stroke width as of the last measure pass.
        val viewStroke = progressStrokeWidth / 2.0f

        arcBounds.set(
            viewStroke + padding,
            viewStroke + padding,
            smallestSide - viewStroke - padding,
            smallestSide - viewStroke - padding
        )

        innerBounds.set(
            innerOffset + padding,
            innerOffset + padding,
            smallestSide - innerOffset - padding,
            smallestSide - innerOffset - padding
        )

        outerBounds.set(
            0F,
            0F,
            smallestSide - 0F,
            smallestSide - 0F
        )
    }

    /**
     * Sends the colour to the painted background disc rather than to the view's background
     * drawable.
     */
    override fun setBackgroundColor(color: Int) {
        backgroundColor = color
        invalidate()
    }

    companion object {
        private val defaultStrokeWidth = 6.0f.dpToPx()
    }
}
