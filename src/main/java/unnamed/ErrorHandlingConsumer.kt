package unnamed

internal class ErrorHandlingConsumer<T>(
    private val presenter: ChatViewModel,
    private val callback: ChatViewState.ChatContentState,
    private val action: () -> Unit
) : ErrorConsumer {

    /**
     * Ignores the received value. It sets the view state first, then runs the action.
     */
    override fun accept(t: Any?) {
        presenter.setStateFromListener(callback)
        action.invoke()
    }
}
