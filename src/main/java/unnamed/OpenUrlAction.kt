/*
 * For a chat URL, passes a MarkAsReadChatAction to the chat use case's actions, then opens the URL
 * through ExternalLinkOpener with the view model's error handler.
 */
package unnamed

class OpenUrlAction(private val owner: ChatFragment) : (String) -> Unit {

    override fun invoke(url: String) {
        val viewModel = owner.viewModel
        val chatUseCase = viewModel.chatUseCase
        val markAsReadChat = MarkAsReadChatAction(viewModel)
        chatUseCase.actions.p(markAsReadChat)
        ExternalLinkOpener.open(viewModel.router, url, OpenUrlErrorCallback(viewModel.errorHandler))
    }
}
