/*
 * A single shared instance dismisses whichever dialog was clicked, ignoring the button.
 */
package unnamed

import android.content.DialogInterface

object DismissDialogClickListener : DialogInterface.OnClickListener {

	override fun onClick(dialog: DialogInterface, which: Int) {
		dialog.dismiss()
	}
}
