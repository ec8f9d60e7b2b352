/*
 * Dialog button handler that routes to the phone input screen with no argument, then dismisses the
 * dialog.
 */
package unnamed

import android.content.DialogInterface

internal class PhoneInputDismissListener(private val host: PinCreateFragment) : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface, i: Int) {
        host.viewModel.router.navigateTo("PHONE_INPUT_SCREEN", null)
        di.dismiss()
    }
}
