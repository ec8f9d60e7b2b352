/*
 * Converts byte arrays to and from Image messages; fromMessage throws IllegalArgumentException for
 * every other message kind.
 */
package unnamed

internal class BytesMessageAdapter : MessageAdapter<ByteArray> {

    override fun toMessage(data: ByteArray): ButtonText = ButtonText.Image(data)

    override fun fromMessage(message: ButtonText) = when (message) {
        is ButtonText.Image -> message.bytes
        else -> throw IllegalArgumentException("This Message Adapter only supports bytes Messages")
    }
}
