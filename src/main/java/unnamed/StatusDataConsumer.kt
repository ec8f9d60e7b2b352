/*
 * Applies a file export status update to a ChatViewModel. When the current state is
 * ChatContentState, both messages and history pass through updateDownloadStatus, and the state is
 * replaced with a copy that holds the results.
 */
package unnamed

import io.reactivex.functions.Consumer

class StatusDataConsumer<T>(val owner: ChatViewModel) : Consumer<FileExportService.StatusData> {
    override fun accept(value: FileExportService.StatusData) {
	value as FileExportService.StatusData
	val statusData: FileExportService.StatusData = value
	val currentState = owner.currentState
	// For any other state, the update is dropped and the state stays unchanged.
	val contentState = currentState as? ChatViewState.ChatContentState ?: return
	val chatContentState: ChatViewState.ChatContentState = contentState
	val messages = owner.updateDownloadStatus(statusData, chatContentState.messages)
	val archivedMessages = owner.updateDownloadStatus(statusData, chatContentState.history)
	// copy keeps every other field of the content state and replaces only the two message lists.
	val state = chatContentState.copy(messages = messages, history = archivedMessages)
	owner.setState(state)
    }
}
