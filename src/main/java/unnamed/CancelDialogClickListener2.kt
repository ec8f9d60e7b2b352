/*
 * On click, exits through the router if one is set, then cancels the dialog.
 */
package unnamed

import android.content.DialogInterface

class CancelDialogClickListener2(private val owner: WebViewViewModel) : DialogInterface.OnClickListener {

	override fun onClick(dialog: DialogInterface, which: Int) {
		owner.router?.exit()
		dialog.cancel()
	}
}
