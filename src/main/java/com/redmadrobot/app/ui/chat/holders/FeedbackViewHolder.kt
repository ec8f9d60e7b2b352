package com.redmadrobot.app.ui.chat.holders

import android.view.View
import com.redmadrobot.app.R
import com.redmadrobot.app.view.chat.FeedbackChatView
import com.stfalcon.chatkit.messages.MessageHolders
import unnamed.ItemActionListener
import unnamed.MessageItem

/**
 * ViewHolder для оценки работы оператора
 */
class FeedbackViewHolder(itemView: View, payload: Any?) :
    MessageHolders.b<MessageItem>(itemView, payload) {

    override fun z(data: MessageItem) {
        // Nothing is bound unless v is an ItemActionListener.
        val payload = this.v as? ItemActionListener ?: return
        // Skipped if the layout has no feedback view. Close passes the bound item, while send and
        // focus go to listener methods directly.
        itemView.findViewById<FeedbackChatView>(R.id.feedback)?.run {
            setOnCloseListener { payload.closeFeedback(data) }
            setOnSendListener(payload::callFeedback)
            val focusListener = payload::changeFocus
            setDetailInputChangeFocusListener(focusListener)
        }
    }
}
