/*
 * A callback that removes one file from the chat view model's attachments and emits the new
 * attachment state.
 */
package unnamed

import android.net.Uri

internal class RemoveFileFunction(private val viewModel: ChatViewModel) : (Uri) -> Unit {

    override fun invoke(uri: Uri) {
        val attachments = viewModel.attachments.files.toMutableMap()

        attachments.remove(uri)
        viewModel.chatUseCase.chatRepository.attachDocument(uri)
        // The state is assigned before emitting, so observers receive the same value the view
        // model now holds.
        viewModel.attachments = viewModel.attachments.copy(attachments)
        viewModel.mutableEvents2.emit(viewModel.attachments)
    }
}
