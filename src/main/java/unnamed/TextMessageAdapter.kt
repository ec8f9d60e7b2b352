/*
 * Converts between raw values and ButtonText for text only: toMessage casts its input to String
 * and wraps it, and fromMessage unwraps Text values.
 */
package unnamed

class TextMessageAdapter : MessageAdapter {

    /**
     * A non-String argument fails the cast with a ClassCastException.
     */
    override fun toMessage(data: Any): ButtonText = ButtonText.Text(data as String)

    override fun fromMessage(message: ButtonText): Any =
        if (message is ButtonText.Text) {
            message.value
        } else {
            // Any other ButtonText kind is rejected here.
            throw IllegalArgumentException("This Message Adapter only supports text Messages")
        }
}
