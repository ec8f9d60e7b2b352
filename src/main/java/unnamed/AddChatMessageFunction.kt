/*
 * Adapts ChatManager.addChatMessage into a function value that takes a ChatMessage and returns
 * Unit.
 */
package unnamed

import com.redmadrobot.domain.model.chat.ChatMessage

internal class AddChatMessageFunction(private val receiver: ChatManager) : Function1<ChatMessage, Unit> {
    override fun invoke(message: ChatMessage): Unit = receiver.addChatMessage(message)
}
