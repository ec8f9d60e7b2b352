/*
 * Dialog button listener that cancels the dialog and then runs the callback, whichever button was
 * pressed.
 */
package unnamed

import android.content.DialogInterface

class CancelDialogClickListener(private val onCancel: () -> Unit) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        dialogInterface.cancel()
        onCancel()
    }
}
