package unnamed

import com.redmadrobot.domain.model.chat.ChatMessage
import io.reactivex.functions.Consumer

/**
 * Adds the restored client messages to the chat's messages and publishes the new set.
 */
internal class ChatMessages(private val manager: ChatManager) : Consumer<List<ChatMessage>> {

    override fun accept(messages: List<ChatMessage>) {
        val newMessages = manager.messagesRef.get().plus(messages)
        manager.messagesProcessor.onNext(newMessages)
        manager.messagesRef.set(newMessages)
    }
}
