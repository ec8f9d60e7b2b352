/*
 * Ignores the result's content and, when the host's phone number is set, emits it wrapped to
 * messageEvents.
 */
package unnamed

internal class MessageConsumer<T>(private val host: PhoneInputViewModel) : l46<MessagesResult> {

    override fun accept(result: MessagesResult) {
        host.phoneNumber?.let { phoneNumber ->
            host.messageEvents emit OptionalValue(phoneNumber)
        }
    }
}
