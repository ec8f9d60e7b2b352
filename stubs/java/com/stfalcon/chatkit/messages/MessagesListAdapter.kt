// Stands in for chatkit (com.stfalcon.chatkit.messages.MessagesListAdapter), which no registry
// serves: the message list's items, newest at position 0, only the members the code uses.
package com.stfalcon.chatkit.messages

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.stfalcon.chatkit.commons.models.IMessage

open class MessagesListAdapter<MESSAGE : IMessage>(private val holders: MessageHolders) :
    RecyclerView.Adapter<MessageHolders.BaseMessageViewHolder<MESSAGE>>() {

    fun interface OnMessageLongClickListener<MESSAGE> {
        fun onMessageLongClick(message: MESSAGE)
    }

    private val items = mutableListOf<MESSAGE>()
    private var recyclerView: RecyclerView? = null
    private var longClickListener: OnMessageLongClickListener<MESSAGE>? = null

    /**
     * Stores only the messages; the library also inserts date-header rows between messages from
     * different days, which never appear in this stub.
     */
    fun addToStart(message: MESSAGE, scroll: Boolean) {
        items.add(0, message)
        notifyItemInserted(0)
        if (scroll) recyclerView?.scrollToPosition(0)
    }

    /** Older messages go after the current ones; reverse turns the given list round first. */
    fun addToEnd(messages: List<MESSAGE>, reverse: Boolean) {
        val start = items.size
        items.addAll(if (reverse) messages.reversed() else messages)
        notifyItemRangeInserted(start, messages.size)
    }

    fun deleteById(id: String) {
        val index = items.indexOfFirst { it.messageId == id }
        if (index != -1) {
            items.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }

    fun setOnMessageLongClickListener(listener: OnMessageLongClickListener<MESSAGE>?) {
        longClickListener = listener
    }

    override fun getItemCount() = items.size

    /**
     * The view type is the index of the first registered type whose checker accepts the message;
     * unlike the library, nothing here tells incoming from outgoing messages.
     */
    override fun getItemViewType(position: Int) = holders.getViewType(items[position])

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = holders.createHolder<MESSAGE>(parent, viewType)

    override fun onBindViewHolder(holder: MessageHolders.BaseMessageViewHolder<MESSAGE>, position: Int) {
        val message = items[position]
        holder.onBind(message)
        holder.itemView.setOnLongClickListener {
            longClickListener?.onMessageLongClick(message)
            longClickListener != null
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = null
    }
}
