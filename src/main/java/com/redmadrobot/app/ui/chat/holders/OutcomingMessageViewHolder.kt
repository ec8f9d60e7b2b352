/*
 * Outgoing message row that adds nothing to the base chat binding.
 */
package com.redmadrobot.app.ui.chat.holders

import android.view.View

open class OutcomingMessageViewHolder(itemView: View, payload: Any?) :
    BaseChatMessageViewHolder(itemView, payload)
