/*
 * Dialog button listener that dismisses the dialog whatever button was pressed.
 */
package unnamed

import android.content.DialogInterface

object DismissClickListener : DialogInterface.OnClickListener {
	override fun onClick(dialog: DialogInterface, which: Int) = dialog.dismiss()
}
