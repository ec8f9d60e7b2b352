/*
 * Dialog button listener that closes the dialog whichever button was pressed.
 */
package unnamed

import android.content.DialogInterface

internal object DismissClickListener2 : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
