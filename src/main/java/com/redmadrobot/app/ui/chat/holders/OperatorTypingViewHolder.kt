/*
 * Typing indicator row that animates the typing string in the name view with an endlessly
 * repeating value animator.
 */
package com.redmadrobot.app.ui.chat.holders

import android.animation.ValueAnimator
import android.view.View
import android.widget.TextView
import com.redmadrobot.app.R
import com.stfalcon.chatkit.messages.MessageHolders
import unnamed.MessageItem
import unnamed.OperatorNameAnimator

class OperatorTypingViewHolder(itemView: View, payload: Any?) :
    MessageHolders.BaseMessageViewHolder<MessageItem>(itemView, payload) {

    private val typingText = itemView.findViewById<TextView>(R.id.tv_message_name)

    private var typingAnimator: ValueAnimator? = null

    override fun onBind(data: MessageItem) {
        typingText?.let {
            val text = it.context.getString(R.string.common_chat_operator_typing)
            // Cancelling first keeps a rebound holder from running two animators on the same view.
            typingAnimator?.cancel()
            // Counts from 0 to 20 over 10 000 ms, then restarts, feeding each value to
            // OperatorNameAnimator.
            typingAnimator = ValueAnimator.ofInt(0, 20).apply {
                duration = 10000
                repeatCount = ValueAnimator.INFINITE
                addUpdateListener(OperatorNameAnimator(it, text))
                start()
            }
        }
    }
}
