/*
 * Carries a client's rating and comment, tagged with the FEEDBACK command by default.
 */
package com.redmadrobot.domain.model.chat

data class FeedbackMessage(val command: ChatMessage.ChatCommand = ChatMessage.ChatCommand.FEEDBACK,
                           val clientName: String, val rate: Int, val original: String, val comment: String)
