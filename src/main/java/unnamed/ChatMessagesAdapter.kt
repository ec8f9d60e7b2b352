package unnamed

import com.stfalcon.chatkit.messages.MessagesListAdapter

/**
 * The chat's messages, newest first, shown with the rows of [MessageHolderConfig].
 */
class ChatMessagesAdapter(holders: MessageHolderConfig) : MessagesListAdapter<MessageItem>(holders)
