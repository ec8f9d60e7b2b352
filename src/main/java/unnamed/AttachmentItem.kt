package unnamed

import android.net.Uri
import android.widget.ImageView
import android.widget.TextView

/**
 * One attached file in the chat input's strip: its name and a button that removes it.
 */
class AttachmentItem(
    private val name: String,
    private val uri: Uri,
    private val onCancel: (Uri) -> Unit
) : AdapterItem() {

    override fun getLayoutId() = R.layout.item_chat_attachment

    override fun bind(holder: ItemViewHolderBase, position: Int) {
        holder.containerView.findViewById<TextView>(R.id.item_chat_attachment_name).text = name
        holder.containerView.findViewById<ImageView>(R.id.item_chat_attachment_cancel).setOnClickListener { onCancel(uri) }
    }
}
