/*
 * Handles chat messages coming from a stream. It ignores nulls and repeated ids, then either sends
 * a message that has no usable file or uploads the file first. In the no-file path it adds the
 * stored chat id to the matching entry in presenter.messagesRef, publishes the updated set, and
 * sends the message. In the file path it builds a multipart upload from the chat id and session
 * token, maps the response, and retries through UploadRetryHandler. Success and failure go to
 * consumer classes, and the subscription is added to presenter.disposables.
 */
package unnamed

import com.redmadrobot.domain.model.chat.UploadFileResponse
import io.reactivex.Single
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File

internal class SendFileConsumer(val presenter: ChatManager) : Consumer<ClientMessageEntity?> {
    override fun accept(clientMessageEntity: ClientMessageEntity?) {
        if (clientMessageEntity === null) return
        // isNewMessage also records the id, so only back-to-back repeats are dropped: ids A, A, B,
        // A pass as A, B, A.
        if (!isNewMessage(clientMessageEntity)) return

        val file =
            if (clientMessageEntity.filePath == null) null else File(clientMessageEntity.filePath)
        // A missing path and a path to a file that does not exist are both handled as a message
        // without a file.
        if (file == null || !file.exists()) {

            val index = clientMessageEntity.id
            // Works on a copy, so the shared reference is replaced rather than changed in place; a
            // null list counts as empty.
            val messages = ArrayList(presenter.messagesRef.get().orEmpty())
            val indexOfMessage = messages.indexOfFirst {
                it.clientMessageId == index
            }
            // If the message is not in the current list, nothing is published and nothing is sent.
            if (indexOfMessage == -1) {
                return
            }

            // A null chatId throws here, before the list is published.
            val updatedMessage = messages[indexOfMessage].copy(
                chatMessage = messages[indexOfMessage].chatMessage?.copy(
                    chatId = presenter.persistenceStorage.chatId
                        ?: throw IllegalArgumentException("Required value was null.")
                )
            )

            // Removing and reinserting at the same index keeps the message order.
            messages.removeAt(indexOfMessage)
            messages.add(indexOfMessage, updatedMessage)

            // toSet keeps insertion order and drops entries that are equal to each other.
            val updatedMessagesList = messages.toSet()

            // Subscribers to messagesProcessor receive the new set slightly before messagesRef
            // holds it.
            presenter.messagesProcessor.onNext(updatedMessagesList)
            presenter.messagesRef.set(updatedMessagesList)

            presenter.sendClientMessage(
                clientMessageEntity.buildMessage(
                    presenter.persistenceStorage.chatId
                        ?: throw IllegalArgumentException("Required value was null.")
                ),
                null
            )
            return
        }

        val uploadImage: Single<UploadFileResponse> =
            if (file == null) Single.error(IllegalArgumentException("FilePath doesn't be null")) else {
                val chatId = presenter.persistenceStorage.chatId
                val token = presenter.persistenceStorage.chatSessionToken
                (if (chatId == null) Single.error(IllegalArgumentException("ChatId doesn't be null")) else {
                    if (token == null) Single.error(IllegalArgumentException("Token doesn't be null")) else {
                        val fileName = file.name
                        val requestFileBody = file.asRequestBody("*/*".toMediaTypeOrNull())
                        // The form-data part: Content-Disposition: form-data; name="file"; filename="a.jpg".
                        val body = MultipartBody.Part.createFormData("file", fileName, requestFileBody)
                        presenter.chatAPMApi.api.uploadFile(
                            chatId.toRequestBody(),
                            token.toRequestBody(),
                            body
                        )
                    }
                })
            }
        // Everything after observeOn, including the mappers and both subscribers, runs on IO
        // scheduler threads.
        val mappedUpload = uploadImage
            .observeOn(Schedulers.io())
            .map(UploadResponseMapper(clientMessageEntity))
            .map(AuthorizedRequestMapper(presenter))
        val disposable = mappedUpload.retryWhen(UploadRetryHandler)
            .subscribe(
                ClientMessageConsumer(
                    presenter,
                    file.path
                ),
                FailedMessageRemover(
                    presenter,
                    clientMessageEntity,
                    file.path
                )
            )
        presenter.disposables.add(disposable)
    }


    private fun isNewMessage(dbMessage: ClientMessageEntity): Boolean {
        // Compares the id with the last one seen and stores the new id when they differ.
        if (presenter.lastReceivedIndex != dbMessage.id) {
            presenter.lastReceivedIndex = dbMessage.id
            return true
        }
        return false
    }

}
