/*
 * Deletes the file whose path is the owner's chatId.
 */
package unnamed

import java.io.File

internal class DeleteFileAction(private val owner: ClientMessageConsumer): () -> Unit {
    override fun invoke() {
        File(owner.chatId).delete()
    }
}
