/*
 * Builds a ClientMessage from a ClientMessageEntity using the stored chatId. If no chatId is
 * stored, requireNotNull throws.
 */
package unnamed

import com.redmadrobot.domain.model.chat.ClientMessage
import io.reactivex.functions.Function

internal class AuthorizedRequestMapper(
    private val repository: ChatManager
) : Function<ClientMessageEntity, ClientMessage> {

    override fun apply(it: ClientMessageEntity): ClientMessage {
        val token = requireNotNull(repository.persistenceStorage.chatId)
        return it.buildMessage(token)
    }
}
