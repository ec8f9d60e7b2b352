/*
 * Handles Scarlet connection events for a ChatManager. Each state change is stored in chatState;
 * on State.Connected it subscribes to messages that pass NonTypingMessageFilter, adds each to the
 * chat, tracks the subscription in disposables and sends the restoring message if given.
 */
package unnamed

import com.redmadrobot.domain.model.chat.RestoringMessage
import com.tinder.scarlet.Event
import com.tinder.scarlet.State
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

internal class RestoringMessageConsumer<T>(private val viewModel: ChatManager, private val restoringMessage: RestoringMessage?) :
    Consumer<T> {
    // The stream subscribed on the last Connected: a later one replaces it, so each message comes once.
    private var messages: Disposable? = null

    override fun accept(t: T) {
        val event = t as Event?
        when (event) {
            is Event.OnStateChange<*> -> {
                viewModel.chatState = event.state
                if (event.state is State.Connected) {
                    viewModel.chatService?.observeMessages()?.apply {
                        messages?.let(viewModel.disposables::remove)
                        val disposable = filter(NonTypingMessageFilter)
                            .subscribe(viewModel::addChatMessage)
                        viewModel.disposables.add(disposable)
                        messages = disposable
                    }
                    // restoringMessage is never cleared, so it is sent again on every Connected
                    // event.
                    restoringMessage?.apply { viewModel.chatService?.sendRestoring(this) }
                }
            }
            else -> Unit
        }
    }
}
