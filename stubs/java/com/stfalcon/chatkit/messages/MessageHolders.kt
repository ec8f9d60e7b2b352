// Stands in for chatkit (com.stfalcon.chatkit.messages.MessageHolders), which no registry serves:
// the holder classes, layouts and payloads a MessagesListAdapter makes its rows from, only the
// members the code uses. The first registered type whose checker accepts an item shows it.
package com.stfalcon.chatkit.messages

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.stfalcon.chatkit.commons.models.IMessage

open class MessageHolders {

    abstract class BaseMessageViewHolder<MESSAGE : IMessage>(itemView: View, @JvmField protected val payload: Any?) :
        RecyclerView.ViewHolder(itemView) {

        abstract fun onBind(message: MESSAGE)
    }

    private class ContentType(
        val holder: Class<out BaseMessageViewHolder<*>>,
        val layout: Int,
        val payload: Any?,
        val checker: (IMessage) -> Boolean
    )

    private val types = mutableListOf<ContentType>()

    fun registerContentType(
        holder: Class<out BaseMessageViewHolder<*>>,
        layout: Int,
        payload: Any?,
        checker: (IMessage) -> Boolean
    ): MessageHolders = apply { types.add(ContentType(holder, layout, payload, checker)) }

    internal fun getViewType(message: IMessage): Int = types.indexOfFirst { it.checker(message) }

    @Suppress("UNCHECKED_CAST")
    internal fun <MESSAGE : IMessage> createHolder(parent: ViewGroup, viewType: Int): BaseMessageViewHolder<MESSAGE> {
        val type = types[viewType]
        val view = LayoutInflater.from(parent.context).inflate(type.layout, parent, false)
        return type.holder.getConstructor(View::class.java, Any::class.java).newInstance(view, type.payload)
            as BaseMessageViewHolder<MESSAGE>
    }
}
