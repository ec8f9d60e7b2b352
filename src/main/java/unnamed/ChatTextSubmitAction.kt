/*
 * Handles text sent from the chat input: restarts the session once an end message has arrived,
 * otherwise sends non-blank text, then sends the fragment's stored up event to the input view.
 */
package unnamed

import com.redmadrobot.app.view.chat.ChatInput

internal class ChatTextSubmitAction(private val fragment: ChatFragment) : (String) -> Unit {

    override fun invoke(text: String) {
        val viewModel = fragment.getViewModel()
        // While an end message exists, the typed text is dropped and only the session is reset.
        if (viewModel.hasEndMessage) {
            viewModel.resetChatSession()
        } else if (!StringUtils.isBlank(text) && !viewModel.hasEndMessage){
            viewModel.chatInteractor.repository.sendMessage(text)
        }
        (fragment.findCachedViewById(R.id.chat_message_input) as ChatInput)
            .dispatchTouchEvent(fragment.upEvent)
    }
}
