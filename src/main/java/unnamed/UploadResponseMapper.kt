package unnamed

import com.redmadrobot.domain.model.chat.UploadFileResponse
import io.reactivex.functions.Function

/**
 * Only the text comes from the response: the upload's answer, the name the file is stored under.
 * Every other field is copied from the original message.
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
