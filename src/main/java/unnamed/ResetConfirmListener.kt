package unnamed

import android.content.DialogInterface

/**
 * Confirming the PIN reset signs out to phone input, where the PIN is set up again.
 */
internal class ResetConfirmListener(private val fragment: PinInputFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        fragment.viewModel.signOutToPhoneInput()
    }
}
