/*
 * Incoming message row that adds the sender's name to the base binding.
 */
package com.redmadrobot.app.ui.chat.holders

import android.view.View
import android.widget.TextView
import com.redmadrobot.app.R
import unnamed.MessageItem
import unnamed.makeVisibleOrGone

open class IncomingMessageViewHolder(itemView: View, payload: Any?) :
    BaseChatMessageViewHolder(itemView, payload) {

    private val nameText = itemView.findViewById<TextView>(R.id.tv_message_name)

    override fun onBind(data: MessageItem) {
        super.onBind(data)
        nameText?.run {
            val name = data.creator.name
            // The name row is hidden when the creator name is empty. Otherwise the name is
            // inserted into the chat_operator_name string.
            makeVisibleOrGone(name.isNotEmpty())
            if (name.isNotEmpty()) {
                text = context.getString(R.string.chat_operator_name, name)
            }
        }
    }
}
