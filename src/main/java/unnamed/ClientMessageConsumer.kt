/*
 * Sends each value to the chat manager as a client message, with a DeleteFileAction built from
 * this consumer; any other value type throws ClassCastException.
 */
package unnamed

import com.redmadrobot.domain.model.chat.ClientMessage
import io.reactivex.functions.Consumer

internal class ClientMessageConsumer(
    val chatStore: ChatManager,
    val chatId: String
) : Consumer<Any?> {

    override fun accept(t: Any?) {
        chatStore.sendClientMessage(
            t as ClientMessage,
            DeleteFileAction(this)
        )
    }
}
