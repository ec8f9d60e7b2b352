/*
 * Models one chat event that a Moshi-generated adapter decodes from JSON: a command, a success
 * flag and optional payload fields, which stay null when absent. Helper predicates classify the
 * event as a chat message, end, typing or operator-availability notice by checking the command and
 * the nested chatMessage payload. clearOperatorName returns a copy whose payload has no login.
 * status and createdAt default to SENT and the moment of construction.
 */
package com.redmadrobot.domain.model.chat

import com.redmadrobot.domain.model.chat.ChatMessage.ChatCommand.CHAT_END_AFTER_APPEAL
import com.redmadrobot.domain.model.chat.ChatMessage.ChatCommand.CHAT_MESSAGE
import com.redmadrobot.domain.model.chat.ChatMessage.ChatCommand.FREE_OPERATOR
import com.redmadrobot.domain.model.chat.ChatMessage.ChatCommand.NO_FREE_OPERATOR
import com.redmadrobot.domain.model.chat.MessagePayload.CreatorType
import com.redmadrobot.domain.model.chat.MessagePayload.MessageType
import org.joda.time.DateTime
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Message is only an alias, so Message and ChatMessage are the same type.
 */
typealias Message = ChatMessage

@JsonClass(generateAdapter = true)
data class ChatMessage(
    val messageId: Int? = null,
    val clientMessageId: Int? = null,
    val chatId: String? = null,
    val message: String? = null,

    val command: ChatCommand?,
    val success: Boolean,

    val greetingMsg: String? = null,
    val delayGreetingMsg: Int? = null,
    val messages: List<MessagePayload>? = null,
    val chatMessage: MessagePayload? = null,
    val numOnlineOperators: Int? = null,
    val feedbackEnabled: Boolean? = null,

    val status: MessageStatus = MessageStatus.SENT,
    val createdAt: DateTime = DateTime.now(),

    val token: String? = null,
    val delay: Int? = null
) {

    /**
     * Null when there is no chatMessage payload or the payload has no login.
     */
    val creatorLogin
        get() = chatMessage?.login

    fun clearOperatorName() = copy(
        chatMessage = chatMessage?.copy(login = null)
    )

    /**
     * A null count is treated as zero, so an unknown count reads as no operators online.
     */
    fun hasOnlineOperators() = (numOnlineOperators ?: 0) > 0

    fun isClientCreator() = chatMessage?.creator == CreatorType.CLIENT

    fun isEndMessage(): Boolean {
        // Either an END payload type or the CHAT_END_AFTER_APPEAL command marks the chat as ended.
        return chatMessage?.type == MessageType.END || command == CHAT_END_AFTER_APPEAL
    }

    fun isMessage() = command == CHAT_MESSAGE && chatMessage != null

    fun isOperatorStatusMessage() = command == NO_FREE_OPERATOR || command == FREE_OPERATOR

    /**
     * Only command and chatId are compared, so with a null argument a message whose command and
     * chatId are both null still matches.
     */
    fun isSameAs(message: Message?): Boolean =
        command == message?.command && chatId == message?.chatId

    fun isTyping() = chatMessage?.type == MessageType.TYPING

    enum class ChatCommand {
        @Json(name = "chatInit") CHAT_INIT,
        @Json(name = "noFreeOperator") NO_FREE_OPERATOR,
        @Json(name = "chatMessage") CHAT_MESSAGE,
        @Json(name = "freeOperator") FREE_OPERATOR,
        @Json(name = "messageIsReceived") MESSAGE_IS_RECEIVED,
        @Json(name = "chatEndAfterAppeal") CHAT_END_AFTER_APPEAL,
        @Json(name = "TimeOut") TIME_OUT,
        @Json(name = "clientTyping") CLIENT_TYPING,
        @Json(name = "feedback") FEEDBACK,
        /**
         * The wire name getMessages maps to RESTORING, so the constant name differs from the JSON
         * name.
         */
        @Json(name = "getMessages") RESTORING
    }

    enum class MessageStatus { SENDING, SENT }

}
