package unnamed

import com.redmadrobot.domain.model.chat.ChatMessage
import com.redmadrobot.domain.model.chat.ClientMessage
import com.redmadrobot.domain.model.chat.MessagePayload
import org.joda.time.DateTime

/**
 * A client message not yet confirmed by the chat server: a row of the client_messages table
 * (ClientMessageDaoImpl reads and writes its fields).
 */
data class ClientMessageEntity(
    @JvmField val id: Int,
    @JvmField val filePath: String?,
    @JvmField val text: String?,
    @JvmField val createdAt: DateTime,
    @JvmField val command: ChatMessage.ChatCommand,
    @JvmField val clientName: String?,
    @JvmField val creator: MessagePayload.CreatorType
) {

    /**
     * The message as the chat list shows it while it is being sent; the chat id is filled in when
     * it is sent.
     */
    fun toChatMessage(login: String?) = ChatMessage(
        clientMessageId = id,
        command = command,
        success = true,
        chatMessage = MessagePayload(
            login = login,
            creator = creator,
            createdAt = createdAt,
            text = text,
            chatId = "",
            last = false
        ),
        status = ChatMessage.MessageStatus.SENDING,
        createdAt = createdAt
    )

    fun buildMessage(chatId: String) = ClientMessage(
        createdAt = createdAt,
        command = command,
        text = text.orEmpty(),
        clientName = clientName.orEmpty(),
        currentChatId = chatId,
        creator = creator,
        clientMessageId = id
    )
}
