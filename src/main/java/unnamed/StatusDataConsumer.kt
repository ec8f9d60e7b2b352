package unnamed

class StatusDataConsumer<T>(val owner: ChatViewModel) : Consumer2 {
    override fun accept(value: Any) {
	value as FileExportService.StatusData
	val statusData: FileExportService.StatusData = value
	val currentState = owner.currentState
	// Status updates that arrive while the chat shows no content are dropped.
	val contentState = currentState as? ChatViewState.ChatContentState ?: return
	val chatContentState: ChatViewState.ChatContentState = contentState
	// The same status is applied to both the live and the archived lists.
	val messages = owner.applyFileStatus(statusData, chatContentState.messages)
	val archivedMessages = owner.applyFileStatus(statusData, chatContentState.archivedMessages)
	val state = chatContentState.copy(messages = messages, archivedMessages = archivedMessages)
	owner.setState(state)
    }
}
