// Stands in for chatkit (com.stfalcon.chatkit.messages.MessagesList), which no registry serves:
// the RecyclerView showing a MessagesListAdapter, only the members the code uses.
package com.stfalcon.chatkit.messages

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.stfalcon.chatkit.commons.models.IMessage

class MessagesList(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {

    /** With reverseLayout, position 0 (the newest message) sits at the bottom. */
    fun <MESSAGE : IMessage> setAdapter(adapter: MessagesListAdapter<MESSAGE>?, reverseLayout: Boolean) {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, reverseLayout)
        setAdapter(adapter)
    }
}
