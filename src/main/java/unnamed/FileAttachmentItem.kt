/*
 * Shows an attached file's name in a chat list with a cancel control. Identity rests on the URI
 * alone: two items with the same URI but different names count as equal.
 */
package unnamed

import android.net.Uri
import android.widget.LinearLayout
import android.widget.TextView

class FileAttachmentItem(val name: String, val uri: Uri, val cancelAction: (uri: Uri) -> Unit) : BaseTaskItem() {
    override val layoutRes: Int get() = 2131558653

    override fun bindViewHolder(viewHolder: ItemViewHolderBase, position: Int) {
        // Throws ClassCastException if the adapter passes a holder of another type.
        viewHolder as ViewContainerHolder
        viewHolder.itemView.apply {
            findViewById<TextView>(R.id.layout_chat_file_text).text = name
            findViewById<LinearLayout>(R.id.layout_chat_file_cancel)
                .setOnClickListener(ViewClickListener(this@FileAttachmentItem))
        }
    }

    /**
     * name and cancelAction are ignored so that equality stays consistent with hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is FileAttachmentItem && uri == other.uri
    }

    override fun hashCode(): Int {
        return uri.hashCode()
    }

    fun getUriString(): String = uri.toString()
}
