/*
 * Holds a time-out command, stamped with the current time when built, and chatId defaults to
 * currentChatId.
 */
package com.redmadrobot.domain.model.chat

import org.joda.time.DateTime

data class TimeOutMessage(
    val createdAt: DateTime = DateTime.now(),
    val command: ChatMessage.ChatCommand = ChatMessage.ChatCommand.TIME_OUT,
    val text: String,
    val clientName: String,
    val currentChatId: String,
    val chatId: String = currentChatId
)
