package unnamed

import com.redmadrobot.domain.model.chat.UploadFileResponse

/**
 * Only beekinId comes from the response. Every other field, localId included, is copied from the
 * original message.
 */
class UploadResponseMapper(private val message: ClientMessageEntity) : n46<UploadFileResponse, ClientMessageEntity> {
    override fun apply(response: UploadFileResponse): ClientMessageEntity {
        return ClientMessageEntity(
            localId = message.localId,
            text = message.text,
            beekinId = response.answer,
            createdAt = message.createdAt,
            command = message.command,
            clientName = message.clientName,
            creator = message.creator
        )
    }
}
