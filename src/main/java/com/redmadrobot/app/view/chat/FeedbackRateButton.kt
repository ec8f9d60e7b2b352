/*
 * Compound button that inflates an icon and a title. It fills them from its FeedbackRateButton XML
 * attributes, then sets a fixed background and makes the whole layout focusable and clickable, so
 * it acts as one tappable control.
 */
package com.redmadrobot.app.view.chat

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.redmadrobot.app.R
import kotlinx.android.synthetic.main.view_chat_feedback_rate_button.view.*
import androidx.core.content.ContextCompat

class FeedbackRateButton(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0) {

    init {
        View.inflate(context, R.layout.view_chat_feedback_rate_button, this)

        // Indexes 0 and 1 are positions within the styleable array. recycle must come after both
        // reads, because the typed array can't be used once it is released.
        with(context.obtainStyledAttributes(attrs, R.styleable.FeedbackRateButton, 0, 0)) {
            view_chat_feedback_button_icon.setImageDrawable(
                getDrawable(0)
            )
            view_chat_feedback_button_title.text =
                getString(1)

            recycle()
        }

        background = ContextCompat.getDrawable(context, R.drawable.bg_feedback_rate_button)
        isFocusable = true
        isClickable = true
    }
}
