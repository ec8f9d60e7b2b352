/*
 * Wraps a CircleProgressBar and a text label, and turns a TaskOffer into ring progress, gradient
 * colours and a "progress of target" label. The constructor forwards the stroke width, background
 * colour and padding attributes to the inner bar. When the offer lacks a progress or target value,
 * setProgressFromTaskOffer shows an error image and an empty ring. Otherwise it computes a
 * percentage, builds the label and insets it by the bar's total offsets.
 */
package com.redmadrobot.app.view.gamification

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.redmadrobot.domain.model.gamification.TargetType
import com.redmadrobot.domain.model.gamification.TaskOffer
import unnamed.formatAsMoney
import androidx.core.content.ContextCompat
import unnamed.TaskStatus2 as GameQuestStatus
import unnamed.R
import unnamed.dpToPx

class GameProgressBar(
    context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {

    /**
     * Fallback stroke width when the attribute is absent; it equals CircleProgressBar's own 6 dp
     * default.
     */
    private var progressStrokeWidth: Float = 6.0f.dpToPx()

    init {
        LayoutInflater.from(context).inflate(R.layout.view_game_circle_progress_bar, this, true)

        val attributes = context.obtainStyledAttributes(
            attrs,
            R.styleable.GameCircleProgressBar,
            0,
            0
        )

        findViewById<CircleProgressBar>(R.id.view_game_progress_bar)
            .progressStrokeWidth = attributes.getDimension(R.styleable.GameCircleProgressBar_progress_stroke_width, progressStrokeWidth)

        // Goes to the bar's overridden setBackgroundColor, which colours its background disc. The
        // default here is transparent, not the bar's white field default.
        findViewById<CircleProgressBar>(R.id.view_game_progress_bar)
            .setBackgroundColor(attributes.getColor(R.styleable.GameCircleProgressBar_background_color, Color.TRANSPARENT))

        findViewById<CircleProgressBar>(R.id.view_game_progress_bar)
            .padding = attributes.getDimension(R.styleable.GameCircleProgressBar_padding, 0.0f)

        attributes.recycle()
    }

    fun setProgressFromTaskOffer(taskOffer: TaskOffer) {
        val progressValue = taskOffer.progress
        val targetValue = taskOffer.target
        val status = GameQuestStatus.fromTaskOffer(taskOffer)
        val isCurrencyTarget = taskOffer.targetType == TargetType.AMOUNT

        val shouldBeVisibleMessage = progressValue == null || targetValue == null
        findViewById<ImageView>(R.id.view_game_progress_error_view).apply {
            visibility = if (shouldBeVisibleMessage) VISIBLE else GONE
        }
        findViewById<TextView>(R.id.view_game_progress_text_view).apply {
            visibility = if (shouldBeVisibleMessage) GONE else VISIBLE
        }
        findViewById<CircleProgressBar>(R.id.view_game_progress_bar).apply {
            // The bar copies this view's enabled flag only when data is set, not when isEnabled
            // changes later.
            isEnabled = this@GameProgressBar.isEnabled
            gameStatusGradient = status.toGradientArray(this@GameProgressBar.context)
        }

        if (progressValue != null && targetValue != null) {
            // Progress 30 of target 120 gives 25, a quarter arc, and values over 100 are clamped
            // by the bar. The division is done in floats, so a zero target gives a non-finite
            // value rather than an exception.
            val progressPercent = (progressValue.toFloat() / targetValue.toFloat()) * 100f
            findViewById<CircleProgressBar>(R.id.view_game_progress_bar).apply {
                progress = progressPercent
            }

            val progress: Int = progressValue
            val target: Int = targetValue
            val range: SpannableStringBuilder = SpannableStringBuilder()

            val infix: String
            val labelOne: String
            val labelTwo: String
            if (isCurrencyTarget) {
                infix = context.getString(R.string.gamification_progress_three_line_description)
                labelOne = context.formatAsMoney(progress)
                labelTwo = context.formatAsMoney(target)
            } else {
                infix = context.getString(R.string.gamification_progress_single_line_description)
                labelOne = progress.toString()
                labelTwo = target.toString()
            }
            // Builds, e.g., "3" + infix + "10" for a count target; an amount target instead places
            // two money-formatted values around a different infix.
            range.append(labelOne)
            range.append(infix)
            range.append(labelTwo)

            // Everything before the target value is greyed out until the task is complete
            if (progressPercent < 100f) {
                // The span ends at the first occurrence of labelTwo, so it covers labelOne and the
                // infix.
                range.setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(
                            context,
                            R.color.md_grey_500
                        )
                    ), 0, range.indexOf(labelTwo), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            findViewById<TextView>(R.id.view_game_progress_text_view).apply {
                textSize = if (isCurrencyTarget) 12f else 15f
                text = range
            }
            // allOffsets is truncated to whole pixels, e.g. 22.8 becomes 22, and used for all four
            // margins of the label.
            findViewById<CircleProgressBar>(R.id.view_game_progress_bar).allOffsets.toInt()
                .let { margin ->
                    findViewById<TextView>(R.id.view_game_progress_text_view).apply {
                        (layoutParams as FrameLayout.LayoutParams).setMargins(margin, margin, margin, margin)
                    }
                }
        } else {
            // Resets the ring so an earlier offer's progress does not stay on screen.
            findViewById<CircleProgressBar>(R.id.view_game_progress_bar).apply {
                progress = 0f
            }
        }
    }
}
