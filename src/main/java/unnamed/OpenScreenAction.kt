package unnamed

/**
 * Wraps emitting ChatEvent.ScrollToBottom as a no-argument callback.
 */
class OpenScreenAction(
    private val owner: ChatContentConsumer<*>
) : () -> Unit {
    override fun invoke() {
        owner
            .presenter
            .mutableEvents
            .emit(ChatEvent.ScrollToBottom)
    }
}
