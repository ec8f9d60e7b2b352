/*
 * Drives a two-step feedback card. A choice state holds three rating buttons, and a detail state
 * holds a description and a send button. setState shows one of the two layouts, and setRate stores
 * the rating, switches to the detail state and fills in the matching description. The outside
 * click listener classes receive this view. The companion functions applyRate and sendFeedback
 * give outside code access to the private setRate and sendListener. Sending reports the numeric
 * rate together with comment and contact.
 */
package com.redmadrobot.app.view.chat

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.redmadrobot.app.R
import kotlinx.android.synthetic.main.view_chat_feedback.view.*
import unnamed.FeedbackChatClickListener
import unnamed.FeedbackRateClickListener
import unnamed.ShadowOutlineProvider
import unnamed.setMargins

class FeedbackChatView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0) {

    private enum class FeedbackState {
        CHOICE,
        DETAIL
    }

    /**
     * The number passed to the send listener: GOOD sends 3, NORMAL 2 and BAD 1.
     */
    enum class FeedbackRate(val rate: Int) {
        GOOD(3),
        NORMAL(2),
        BAD(1)
    }

    private var state: FeedbackState = FeedbackState.CHOICE
    /**
     * Defaults to GOOD, so a send before any rating is chosen reports 3.
     */
    private var rate: FeedbackRate = FeedbackRate.GOOD
    /**
     * Public and written from outside; init resets both to null.
     */
    var comment: String? = null
    var contact: String? = null

    var detailInputChangeFocusListener: OnFocusChangeListener? = null

    /**
     * Receives the rate number, comment and contact, in that order.
     */
    private var sendListener: ((Int, String?, String?) -> Unit)? = null

    init {
        View.inflate(context, R.layout.view_chat_feedback, this)

        view_chat_feedback_bad_rate_button.setOnClickListener(
            FeedbackRateClickListener(0, this)
        )
        view_chat_feedback_normal_rate_button.setOnClickListener(
            FeedbackRateClickListener(1, this)
        )
        view_chat_feedback_good_rate_button.setOnClickListener(
            FeedbackRateClickListener(2, this)
        )

        view_chat_feedback_detail_send_button.setProgressBarColor(R.color.white)
        view_chat_feedback_detail_send_button.setOnClickListener(
            FeedbackChatClickListener(this, context)
        )

        // Starts in the choice state, so the detail layout is hidden.
        setState(FeedbackState.CHOICE)

        // After the state is set, the send button is hidden and the rate container is emptied and
        // hidden.
        view_chat_feedback_detail_send_button.visibility = View.GONE
        view_chat_feedback_rate_container.removeAllViews()
        view_chat_feedback_rate_container.visibility = View.GONE

        view_chat_feedback_detail_title.setMargins(topDp = 52)

        comment = null
        contact = null

        view_feedback_chat_card_view.outlineProvider = ShadowOutlineProvider(0.5f)
    }

    /**
     * Private and reached through applyRate. The state switches before the description text is
     * set.
     */
    private fun setRate(rate: FeedbackRate) {
        this.rate = rate
        setState(FeedbackState.DETAIL)
        val ratingStringRes = when (rate) {
            FeedbackRate.GOOD -> R.string.view_chat_feedback_detail_description_good
            FeedbackRate.NORMAL -> R.string.view_chat_feedback_detail_description_normal
            FeedbackRate.BAD -> R.string.view_chat_feedback_detail_description_bad
        }
        view_chat_feedback_detail_description.text = context.getString(ratingStringRes)
    }

    /**
     * Exactly one of the two layouts is visible after each call.
     */
    private fun setState(state: FeedbackState) {
        this.state = state
        layout_view_feedback_chat_choice_state.visibility =
            if (this.state == FeedbackState.CHOICE) {
                View.VISIBLE
            } else {
                View.GONE
            }
        layout_view_feedback_chat_detail_state.visibility =
            if (this.state == FeedbackState.DETAIL) {
                View.VISIBLE
            } else {
                View.GONE
            }
    }

    /**
     * Passing null clears the close click handler.
     */
    fun setOnCloseListener(listener: OnClickListener?) {
        view_feedback_chat_cancel_button.setOnClickListener(listener)
    }

    fun setOnSendListener(listener: (Int, String?, String?) -> Unit) {
        sendListener = listener
    }

    companion object {
        @JvmStatic
        fun applyRate(view: FeedbackChatView, rate: FeedbackRate) {
            view.setRate(rate)
        }

        @JvmStatic
        fun sendFeedback(view: FeedbackChatView) {
            // Example: a NORMAL rating, comment "ok" and a null contact give listener(2, "ok",
            // null). Nothing happens if no listener is set.
            view.sendListener?.invoke(
                view.rate.rate,
                view.comment,
                view.contact
            )
        }
    }
}
