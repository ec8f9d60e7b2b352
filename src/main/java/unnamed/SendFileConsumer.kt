package unnamed

import com.redmadrobot.domain.model.chat.UploadFileResponse
import java.io.File

/**
 * Handles each new client message once. Messages without a readable file are resent with the chat
 * id, and the rest are uploaded first.
 */
class SendFileConsumer<T>(val presenter: ChatManager) : Consumer2<ClientMessageEntity?> {
    override fun accept(clientMessageEntity: ClientMessageEntity?) {
        if (clientMessageEntity === null) return
        // The id is recorded here, so a repeated emission of the same id does nothing.
        if (!isNewMessage(clientMessageEntity)) return

        val file =
            if (clientMessageEntity.filePath == null) null else File(clientMessageEntity.filePath)
        // No path, or a file that no longer exists, means no upload. The message goes straight to
        // sendClientMessage.
        if (file == null || !file.exists()) {

            val index = clientMessageEntity.id
            val messages = ArrayList(presenter.messagesRef.get().orEmpty())
            val indexOfMessage = messages.indexOfFirst {
                it.clientMessageId == index
            }
            // A message absent from the current list is not sent.
            if (indexOfMessage == -1) {
                return
            }

            // Throws if no chat id is stored.
            val updatedMessage = messages[indexOfMessage].copy(
                chatMessage = messages[indexOfMessage].chatMessage?.copy(
                    chatId = presenter.persistenceStorage.getChatId()
                        ?: throw IllegalArgumentException("Required value was null.")
                )
            )

            // Replaced in place so the message keeps its position.
            messages.removeAt(indexOfMessage)
            messages.add(indexOfMessage, updatedMessage)

            // The set drops equal duplicates. The processor and the ref both get this same set.
            val updatedMessagesList = messages.toSet()

            presenter.messagesProcessor.onNext(updatedMessagesList)
            presenter.messagesRef.set(updatedMessagesList)

            presenter.sendClientMessage(
                clientMessageEntity.withChatId(
                    presenter.persistenceStorage.getChatId()
                        ?: throw IllegalArgumentException("Required value was null.")
                ),
                null
            )
            return
        }

        // A missing chat id or token becomes an error Single, so the failure reaches
        // FailedMessageRemover instead of throwing here.
        val uploadImage: Single<UploadFileResponse> =
            if (file == null) Single.error(IllegalArgumentException("FilePath doesn't be null")) else {
                val chatId = presenter.persistenceStorage.getChatId()
                val token = presenter.persistenceStorage.getChatSessionToken()
                (if (chatId == null) Single.error(IllegalArgumentException("ChatId doesn't be null")) else {
                    if (token == null) Single.error(IllegalArgumentException("Token doesn't be null")) else {
                        val fileName = file.name
                        val requestFileBody = FileRequestBody(file, MediaType.parse("*/*"))
                        // Example: a file named a.jpg gives: form-data; name="file";
                        // filename="a.jpg".
                        val contentDisposition =
                            StringBuilder("form-data; name=").also { sb ->
                                with(MultipartBody) { sb.appendQuotedString("file") }
                                if (fileName != null) {
                                    sb.append("; filename=")
                                    with(MultipartBody) { sb.appendQuotedString(fileName) }
                                }
                            }.toString()
                        // headers of the form-data part; the header name must be printable ASCII
                        val headerName = "Content-Disposition"
                        val namesAndValues = ArrayList<String>(20)
                        for (i in headerName.indices) {
                            val c = headerName[i]
                            if (c !in '!'..'~') {
                                throw IllegalArgumentException(
                                    format("Unexpected char %#04x at %d in header name: %s", c.code, i, headerName)
                                )
                            }
                        }
                        namesAndValues.add(headerName)
                        namesAndValues.add(contentDisposition.trim())
                        val partHeaders = Headers(namesAndValues.toTypedArray())
                        // A multipart part may not carry these headers, because the part body
                        // supplies them.
                        require(partHeaders.get("Content-Type") == null) { "Unexpected header: Content-Type" }
                        require(partHeaders.get("Content-Length") == null) { "Unexpected header: Content-Length" }
                        val body = MultipartBody.Part(partHeaders, requestFileBody)
                        (presenter.chatApiHolder.api as ChatApi).uploadFile(
                            RequestBody.create(chatId),
                            RequestBody.create(token),
                            body
                        )
                    }
                })
            }
        // Mapping and the later handling run on the IO scheduler.
        val mappedUpload = uploadImage
            .observeOn(Schedulers.IO)
            .map(UploadResponseMapper(clientMessageEntity))
            .map(AuthorizedRequestMapper(presenter))
        val retryHandler = UploadRetryHandler.INSTANCE
        // retries the upload through the handler, then takes its single result
        val flowable: Flowable<*> =
            if (mappedUpload is FlowableConvertible<*>) mappedUpload.toFlowable() else SingleToFlowable(mappedUpload)
        Preconditions.requireNonNull(retryHandler, "handler is null")
        // Errors go through UploadRetryHandler before reaching FailedMessageRemover. A success
        // reaches ClientMessageConsumer.
        val disposable = SingleFromFlowable(RetryWhenFlowable(flowable, retryHandler), null)
            .subscribe(
                ClientMessageConsumer(
                    presenter,
                    clientMessageEntity.filePath
                ),
                FailedMessageRemover(
                    presenter,
                    clientMessageEntity,
                    clientMessageEntity.filePath
                )
            )
        // Kept with the presenter's other subscriptions so it can be disposed along with them.
        presenter.disposables.add(disposable)
    }


    /**
     * Only the last id is kept, so the sequence A, B, A counts as new every time.
     */
    private fun isNewMessage(dbMessage: ClientMessageEntity): Boolean {
        if (presenter.lastReceivedIndex != dbMessage.id) {
            presenter.lastReceivedIndex = dbMessage.id
            return true
        }
        return false
    }

}
