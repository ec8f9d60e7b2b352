/*
 * Applies new chat content to the view model. On the first content it loads the chat list before
 * anything else, and on later content it sets the state directly and turns input back on.
 */
package unnamed

import io.reactivex.functions.Consumer

class ChatContentConsumer<T>(val presenter: ChatViewModel) : Consumer<ChatViewState.ChatContentState> {

    override fun accept(t: ChatViewState.ChatContentState) {
        val newContent = t as ChatViewState.ChatContentState
        val viewModel = presenter
        // When the view model is not yet showing content, it observes chats on IO with results on
        // main and sends both success and error to ErrorHandlingConsumer with the same content and
        // open-screen action; the subscription is held in the view model's disposables.
        if (viewModel.currentState !is ChatViewState.ChatContentState) {
            val openScreen = OpenScreenAction(this)
            viewModel.addDisposable(
                viewModel.chatUseCase.chatRepository.observeChats().schedulersIoToMainSingleAlt(viewModel.schedulersProvider).subscribe(
                    ErrorHandlingConsumer(viewModel, newContent, openScreen),
                    ErrorHandlingConsumer(viewModel, newContent, openScreen)
                )
            )
        } else {
            viewModel.setState(newContent)
            presenter.mutableEvents.emit(ChatEvent.InputAvailability(true))
        }
        // This runs after either branch, so an offline view model always gets
        // dispatchNetworkState(true).
        if (presenter.isOffline) {
            presenter.dispatchNetworkState(true)
        }
    }
}
