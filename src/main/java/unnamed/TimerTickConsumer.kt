/*
 * Ends the chat for timeout on every tick and ignores the tick value.
 */
package unnamed

internal class TimerTickConsumer<T>(private val owner: ChatViewModel) : l46<Long> {
    override fun accept(tick: Long) {
        owner.onChatEndByTimeout()
    }
}
