/*
 * Holds a chat message sent by the client; command and creator default to an ordinary client
 * message, and chatId defaults to currentChatId.
 */
package com.redmadrobot.domain.model.chat

import org.joda.time.DateTime

data class ClientMessage(
    val createdAt: DateTime,
    val command: ChatMessage.ChatCommand = ChatMessage.ChatCommand.CHAT_MESSAGE,
    val text: String,
    val clientName: String,
    val currentChatId: String,
    val creator: MessagePayload.CreatorType = MessagePayload.CreatorType.CLIENT,
    val chatId: String = currentChatId,
    val clientMessageId: Int
)
