/*
 * Error handler run when a pending chat message fails. It looks up the stored message whose client
 * id matches the pending one, adds it to the manager's stored messages and re-emits the
 * processor's current value so subscribers refresh. It then deletes the file at filePath and
 * subscribes to selectItem for the message id, tracking that subscription in the manager's
 * disposables.
 */
package unnamed

import com.redmadrobot.domain.model.chat.ChatMessage
import io.reactivex.functions.Consumer
import java.io.File

internal class FailedMessageRemover(
    val owner: ChatManager,
    val pendingMessage: ClientMessageEntity,
    val filePath: String
) : Consumer<Throwable> {

    override fun accept(error: Throwable) {
        val stateReceiver : ChatManager = owner
        val item= pendingMessage
        val preferences = filePath
        val storage : Set<ChatMessage> = stateReceiver.messagesRef.get() ?: emptySet()
        val list= storage.toMutableList()
        val index= list.indexOfFirst {
            it.clientMessageId == item.id
        }

        // An index of -1 means no message matched. In that case nothing is added or re-emitted,
        // but the file delete and the repository call below still run.
        if (index != -1) {
            stateReceiver.storedMessages.add(list[index])
            stateReceiver.messagesProcessor
                .onNext(stateReceiver.messagesProcessor.value)
        }

        File(preferences).delete()

        val disposable = stateReceiver.clientMessagesRepository
            .selectItem(item.id)
            .subscribe()
        stateReceiver.disposables.add(disposable)
    }
}
