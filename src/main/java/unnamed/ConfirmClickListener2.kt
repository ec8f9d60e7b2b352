/*
 * Dialog button handler that reports confirmation to the PIN input view model, then closes the
 * dialog.
 */
package unnamed

import android.content.DialogInterface

internal class ConfirmClickListener2(private val host: PinInputFragment) : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface, i: Int) {
        host.viewModel.onDialogConfirmed()
        di.dismiss()
    }
}
