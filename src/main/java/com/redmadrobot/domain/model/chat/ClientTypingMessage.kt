/*
 * Carries the text the client is typing, tagged with the CLIENT_TYPING command by default.
 */
package com.redmadrobot.domain.model.chat

data class ClientTypingMessage(val text: String,
                               val command: ChatMessage.ChatCommand =
                                       ChatMessage.ChatCommand.CLIENT_TYPING)
