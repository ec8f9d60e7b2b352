package unnamed

import com.redmadrobot.app.ui.chat.holders.BaseChatMessageViewHolder
import com.redmadrobot.app.ui.chat.holders.FeedbackViewHolder
import com.redmadrobot.app.ui.chat.holders.FileMessageViewHolder
import com.redmadrobot.app.ui.chat.holders.IncomingMessageViewHolder
import com.redmadrobot.app.ui.chat.holders.OperatorTypingViewHolder
import com.redmadrobot.app.ui.chat.holders.OutcomingMessageViewHolder
import com.redmadrobot.domain.model.chat.MessagePayload
import com.stfalcon.chatkit.messages.MessageHolders

/**
 * The chat list's rows: an ended chat's rating and files (their taps go to listener, the chat screen),
 * operator typing, then the client's and the operator's text messages (their links go to links).
 */
class MessageHolderConfig(listener: ChatEventListener, links: BaseChatMessageViewHolder.LinkClickListener) : MessageHolders() {
    init {
        registerContentType(FeedbackViewHolder::class.java, R.layout.item_chat_feedback, listener) {
            (it as MessageItem).type == MessagePayload.MessageType.END
        }
        registerContentType(OperatorTypingViewHolder::class.java, R.layout.item_chat_typing, null) {
            (it as MessageItem).type == MessagePayload.MessageType.TYPING
        }
        registerContentType(FileMessageViewHolder::class.java, R.layout.item_chat_file, listener) {
            (it as MessageItem).isFile
        }
        registerContentType(OutcomingMessageViewHolder::class.java, R.layout.item_chat_outcoming, links) {
            (it as MessageItem).creator.type == MessagePayload.CreatorType.CLIENT
        }
        registerContentType(IncomingMessageViewHolder::class.java, R.layout.item_chat_incoming, links) { true }
    }
}
