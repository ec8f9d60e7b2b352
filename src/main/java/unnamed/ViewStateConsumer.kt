/*
 * Sends each non-null client message whose id differs from the last sent index, and records that
 * id first. The message is built with the chat id from persistence storage, and requireNotNull
 * throws if no chat id is stored.
 */
package unnamed

import io.reactivex.functions.Consumer

internal class ViewStateConsumer(private val owner: ChatManager) : Consumer<ClientMessageEntity?> {
    override fun accept(message: ClientMessageEntity?) {
        message?.let {
            if (owner.lastSentIndex != it.id) {
                owner.lastSentIndex = it.id
                owner.sendClientMessage(it.buildMessage(requireNotNull(owner.persistenceStorage.chatId)), null)
            }
        }
    }
}
