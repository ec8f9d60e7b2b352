package unnamed

import com.redmadrobot.domain.model.chat.ChatMessage

internal object NonTypingMessageFilter : MessagePredicate<ChatMessage> {

    /**
     * Typing-indicator messages are hidden; every other message is displayable.
     */
    override fun isDisplayable(message: ChatMessage): Boolean = !message.isTyping
}
