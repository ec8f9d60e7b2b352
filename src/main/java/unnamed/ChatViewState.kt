package unnamed

/**
 * What the chat screen shows: the loader, the empty stub, or the messages. In content, messages
 * are the live ones (newest first) and history the chat's earlier messages from its init.
 */
sealed class ChatViewState {

    object ChatLoadingState : ChatViewState()

    object ChatEmptyState : ChatViewState()

    data class ChatContentState(
        val hasOperators: Boolean,
        val isFeedbackEnabled: Boolean,
        val history: List<MessageItem>,
        val messages: List<MessageItem>
    ) : ChatViewState()
}
