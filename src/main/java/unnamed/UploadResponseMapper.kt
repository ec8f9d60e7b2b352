package unnamed

import com.redmadrobot.domain.model.chat.UploadFileResponse
import io.reactivex.functions.Function

/**
 * Only beekinId comes from the response. Every other field, localId included, is copied from the
 * original message.
 */
class UploadResponseMapper(private val message: ClientMessageEntity) : Function<UploadFileResponse, ClientMessageEntity> {
    override fun apply(response: UploadFileResponse): ClientMessageEntity {
        return ClientMessageEntity(
            id = message.id,
            filePath = message.filePath,
            text = response.answer,
            createdAt = message.createdAt,
            command = message.command,
            clientName = message.clientName,
            creator = message.creator
        )
    }
}
