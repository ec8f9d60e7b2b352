package unnamed

/**
 * Before the chat opens with a shared file, the chat connection is brought back up.
 */
class OpenChatAction(private val chatInteractor: ChatInteractor) : () -> Unit {
    override fun invoke() {
        chatInteractor.reconnect()
    }
}
