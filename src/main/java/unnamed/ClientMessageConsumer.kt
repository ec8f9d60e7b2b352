package unnamed

import com.redmadrobot.domain.model.chat.ClientMessage

internal class ClientMessageConsumer<T>(
    val chatStore: ChatManager,
    val chatId: String
) : ErrorConsumer {

    /**
     * Input must be a ClientMessage. Any other type throws ClassCastException before anything is
     * sent.
     */
    override fun accept(t: Any?) {
        chatStore.sendClientMessage(
            t as ClientMessage,
            DeleteFileAction(this)
        )
    }
}
