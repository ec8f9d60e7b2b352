package unnamed

class ChatContentConsumer<T>(val presenter: ChatViewModel) : ErrorConsumer {

    override fun accept(t: Any) {
        val newContent = t as ChatViewState.ChatContentState
        val viewModel = presenter
        // First content: fetch downloads, handing the new content to both success and error
        // handlers.
        if (viewModel.currentState !is ChatViewState.ChatContentState) {
            val openScreen = OpenScreenAction(this)
            viewModel.disposeOnDestroy(
                viewModel.chatUseCase.repository.fetchDownloads().schedulersIoToMainSingleAlt(viewModel.schedulersProvider).subscribe(
                    ChatDownloadSuccessHandler(viewModel, newContent, openScreen),
                    ChatDownloadErrorHandler(viewModel, newContent, openScreen)
                )
            )
        } else {
            // Content already shown: replace it and signal an update.
            viewModel.setState(newContent)
            presenter.mutableEvents.emit(ChatEvent.ContentUpdated(true))
        }
        // Any content arrival leaves offline mode.
        if (presenter.isOffline) {
            presenter.setConnectionState(true)
        }
    }
}
