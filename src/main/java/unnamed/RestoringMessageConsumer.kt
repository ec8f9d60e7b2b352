package unnamed

import com.redmadrobot.domain.model.chat.RestoringMessage

/**
 * Stores every chat state update. On Connected, it subscribes to non-typing messages and sends the
 * restoring message if one was given.
 */
class RestoringMessageConsumer<T>(private val viewModel: ChatManager, private val restoringMessage: RestoringMessage?) :
    l46<T> {
    override fun accept(t: T) {
        // A null event or a non-Update event does nothing.
        val event = t as StateEvent?
        when (event) {
            is StateEvent.Update -> {
                viewModel.chatState = event.state
                if (event.state is ViewState.Connected) {
                    viewModel.chatService?.observeMessages()?.apply {
                        val disposable = l(NonTypingMessageFilter)
                            .p(viewModel::addChatMessage)
                            .v(x46.d, x46.e, x46.c, g76.INSTANCE)
                        // The subscription is kept in viewModel.disposables together with the
                        // others.
                        viewModel.disposables.b(disposable)
                    }
                    restoringMessage?.apply { viewModel.chatService?.sendRestoring(this) }
                }
            }
        }
    }
}
