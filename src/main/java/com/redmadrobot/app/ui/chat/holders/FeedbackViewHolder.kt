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
        // focus go to listener methods.
        itemView.findViewById<FeedbackChatView>(R.id.feedback)?.run {
            setOnCloseListener { payload.onError(data.messageId) }
            // A rated row leaves the pool of rows to bind: a later chat's end gets a row of its own, not this sent one.
            setOnSendListener { rate, comment, contact -> setIsRecyclable(false); payload.onSelect(rate, comment, contact) }
            val focusListener = payload::onVisibilityChanged
            detailInputChangeFocusListener = View.OnFocusChangeListener(focusListener)
        }
    }
}
