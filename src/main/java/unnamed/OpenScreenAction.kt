package unnamed

/**
 * Wraps emitting ChatEvent.InputAvailability(true) as a no-argument callback: the first content
 * enables the input the loading state disabled.
 */
class OpenScreenAction(
    private val owner: ChatContentConsumer<*>
) : () -> Unit {
    override fun invoke() {
        owner
            .presenter
            .mutableEvents
            .emit(ChatEvent.InputAvailability(true))
    }
}
