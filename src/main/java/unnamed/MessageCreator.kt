package unnamed

import com.redmadrobot.domain.model.chat.MessagePayload

/**
 * Who wrote a chat item: the operator's name (empty when unknown) and the creator type.
 */
data class MessageCreator(val name: String, val type: MessagePayload.CreatorType) {
    companion object {
        @JvmField
        val DEFAULT = MessageCreator("", MessagePayload.CreatorType.OPERATOR)
    }
}
