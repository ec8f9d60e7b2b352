package unnamed

import com.redmadrobot.domain.model.chat.ChatMessage
import io.reactivex.functions.Consumer

/**
 * Each typing message from the chat shows the operator-typing indicator.
 */
class ChatEventConsumer(private val viewModel: ChatViewModel) : Consumer<ChatMessage> {
    override fun accept(message: ChatMessage) {
        viewModel.mutableEvents.emit(ChatEvent.OperatorTyping)
    }
}
