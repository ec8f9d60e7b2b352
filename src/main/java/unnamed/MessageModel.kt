package unnamed

import com.stfalcon.chatkit.commons.models.IMessage
import com.stfalcon.chatkit.commons.models.MessageContentType

/**
 * A chat item as the message list shows it: the list takes id and date, the holders text and
 * author.
 */
interface MessageModel : IMessage {
    val text: String?
    val creator: MessageCreator
}

typealias MessageEntry = MessageContentType
