/*
 * Converts values to and from text messages with a Moshi adapter; the Factory builds one converter
 * for each requested type.
 */
package unnamed

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

class MoshiMessageConverter<T>(private val adapter: JsonAdapter<T>) : MessageAdapter<T> {

    class Factory(private val moshi: Moshi) : MessageAdapter.Factory {
        override fun create(type: Type, annotations: Array<Annotation>): MessageAdapter<*> {
            val adapter: JsonAdapter<Any> = moshi.adapter(type)
            return MoshiMessageConverter(adapter)
        }
    }
    override fun toMessage(data: T): Message {
        // Replaces each escaped newline, a backslash followed by n, in the JSON with &lt;br&gt;.
        val text = adapter.toJson(data).replace("\\n", "&lt;br&gt;", false)
        return Message.Text(text)
    }

    @Suppress("UNCHECKED_CAST")
    override fun fromMessage(message: Message): T {
        // Any message that is not Message.Text throws ClassCastException.
        val text = message as Message.Text
        // Turns &lt;br&gt; into a literal <br> before parsing.
        val json = text.value.replace("&lt;br&gt;", "<br>", false)
        return adapter.fromJson(json) as T
    }
}
