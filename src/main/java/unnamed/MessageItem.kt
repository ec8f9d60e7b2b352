/*
 * Holds one chat message for display and adapts it to MessageModel and MessageEntry by exposing
 * the integer id as a string and the Joda creation time as a java.util.Date. The companion holds
 * two shared sentinel items, a typing indicator and an end marker, both with empty text, SENT
 * status and the default creator.
 */
package unnamed

import com.redmadrobot.domain.model.chat.ChatMessage
import com.redmadrobot.domain.model.chat.MessagePayload
import java.util.Date
import java.util.UUID
import org.joda.time.DateTime

data class MessageItem(
    val id: Int,
    override val text: String? = null,
    val createdAt: DateTime,
    override val creator: MessageCreator,
    val status: ChatMessage.MessageStatus,
    val type: MessagePayload.MessageType,
    val last: Boolean = false,
    val isFile: Boolean = false,
    val downloadStatus: DownloadStatus? = null,
) : MessageModel, MessageEntry {

    override val messageId: String
        get() = id.toString()

    override val creationDate: Date
        get() = createdAt.toDate()

    override fun toString(): String =
        "Message(id=$id, text=$text, createdAt=$createdAt, creator=$creator, status=$status, type=$type, " +
            "last=$last, isFile=$isFile, downloadStatus=$downloadStatus)"

    companion object {
        /**
         * Built once, with a random id and the time the companion is initialized, so every use
         * shares that id and timestamp.
         */
        @JvmField
        val typingMessage: MessageItem = MessageItem(
            id = UUID.randomUUID().leastSignificantBits.toInt(),
            text = "",
            createdAt = DateTime.now(),
            creator = MessageCreator.DEFAULT,
            status = ChatMessage.MessageStatus.SENT,
            type = MessagePayload.MessageType.TYPING
        )

        /**
         * Unlike typingMessage, its id is the fixed Int.MAX_VALUE.
         */
        @JvmField
        val endMarker: MessageItem = MessageItem(
            id = Int.MAX_VALUE,
            text = "",
            createdAt = DateTime.now(),
            creator = MessageCreator.DEFAULT,
            status = ChatMessage.MessageStatus.SENT,
            type = MessagePayload.MessageType.END
        )
    }
}
