package unnamed

/**
 * Wraps emitting ChatEvent.OpenScreen(true) as a no-argument callback.
 */
class OpenScreenAction(
    private val owner: ChatContentConsumer
) : () -> Unit {
    override fun invoke() {
        owner
            .presenter
            .events
            .emit(ChatEvent.OpenScreen(true))
    }
}
