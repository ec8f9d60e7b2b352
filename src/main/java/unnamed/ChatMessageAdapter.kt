/*
 * Converts chat socket frames to and from typed values. Incoming text or byte frames are parsed as
 * JSON by the Moshi adapter, and outgoing values are always sent as text frames. The Factory
 * builds one converter for each message type the socket asks for.
 */
package unnamed

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.tinder.scarlet.Message
import com.tinder.scarlet.MessageAdapter
import java.lang.reflect.Type

/**
 * Reads and writes the chat socket's JSON text frames with Moshi.
 */
class ChatMessageAdapter<T>(private val jsonAdapter: JsonAdapter<T>) : MessageAdapter<T> {

    override fun fromMessage(message: Message): T {
        val text = when (message) {
            is Message.Text -> message.value
            is Message.Bytes -> String(message.value)
        }
        // Moshi returns null for a JSON null, and requireNotNull then throws
        // IllegalArgumentException instead of passing null on.
        return requireNotNull(jsonAdapter.fromJson(text))
    }

    override fun toMessage(data: T): Message = Message.Text(jsonAdapter.toJson(data))

    class Factory(private val moshi: Moshi) : MessageAdapter.Factory {
        override fun create(type: Type, annotations: Array<Annotation>): MessageAdapter<*> =
            ChatMessageAdapter(moshi.adapter<Any>(type))
    }
}
