/*
 * Passes each received set of messages to the view model's asynchronous mapping.
 */
package unnamed

class MessagesConsumer<T>(val presenter: ChatViewModel) : l46<Set<*>> {

    override fun accept(messages: Set<*>) {
        presenter.mapMessagesAsync(messages)
    }
}
