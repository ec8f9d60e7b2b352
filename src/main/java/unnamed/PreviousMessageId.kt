package unnamed

import com.redmadrobot.domain.model.chat.ChatMessage
import io.reactivex.functions.Function

/**
 * Turns the stored client messages into chat messages numbered on from the id of the chat's init
 * message.
 */
internal class PreviousMessageId(
    private val manager: ChatManager,
    private val previousId: Int
) : Function<List<ClientMessageEntity>, List<ChatMessage>> {

    override fun apply(messages: List<ClientMessageEntity>): List<ChatMessage> =
        messages.mapIndexed { index, message ->
            message.toChatMessage(manager.persistenceStorage.clientLogin).copy(messageId = previousId + index + 1)
        }
}
