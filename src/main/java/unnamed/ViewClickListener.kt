/*
 * On click, passes the item's uri to its cancelAction.
 */
package unnamed

import android.view.View

class ViewClickListener(val owner: FileAttachmentItem) : View.OnClickListener {

    override fun onClick(v: View) {
        owner.cancelAction.invoke(owner.uri)
    }
}
