/*
 * Holds a restoring command with its text and client name, with command defaulting to RESTORING.
 */
package com.redmadrobot.domain.model.chat

data class RestoringMessage(
    val command: ChatMessage.ChatCommand = ChatMessage.ChatCommand.RESTORING,
    val text: String,
    val clientName: String
)
