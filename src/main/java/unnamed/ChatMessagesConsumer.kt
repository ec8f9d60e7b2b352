/*
 * Casts the received value to a chat message list and hands each message, in order, to the
 * manager.
 */
package unnamed

import com.redmadrobot.domain.model.chat.ChatMessage

class ChatMessagesConsumer<T>(private val presenter: ChatManager) : ErrorConsumer {
    override fun accept(t: Any?) {
        val messages = t as List<ChatMessage>
        messages.forEach { presenter.addChatMessage2(it) }
    }
}
