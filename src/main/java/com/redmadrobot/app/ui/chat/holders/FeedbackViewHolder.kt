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
    MessageHolders.BaseMessageViewHolder<MessageItem>(itemView, payload) {

    override fun onBind(data: MessageItem) {
        // Nothing is bound unless the payload is an ItemActionListener.
        val payload = this.payload as? ItemActionListener ?: return
        // Skipped if the layout has no feedback view. Close passes the bound item's id, while send and
        // focus go to listener methods directly.
        itemView.findViewById<FeedbackChatView>(R.id.feedback)?.run {
            setOnCloseListener { payload.onError(data.messageId) }
            setOnSendListener(payload::onSelect)
            val focusListener = payload::onVisibilityChanged
            detailInputChangeFocusListener = View.OnFocusChangeListener(focusListener)
        }
    }
}
