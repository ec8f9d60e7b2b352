/*
 * Bottom dialog offering two buttons, open settings or cancel, that reports back to its parent
 * fragment when that fragment implements AddFingerprintListener. Both buttons dismiss the dialog
 * first, and the settings button then calls onOpenSettings. The parent hears of dismissal through
 * onDismiss, which calls onFingerprintDialogDismissed.
 */
package unnamed

import android.content.DialogInterface

class AddFingerprintBottomDialog :  BottomDialogBase() {

    interface AddFingerprintListener {

        fun onFingerprintDialogDismissed()

        fun onOpenSettings()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The as? cast skips the callback, without throwing, when there is no parent fragment or
        // the parent does not implement the listener.
        super.onDismiss(dialog)
        (parentFragment as? AddFingerprintListener)?.onFingerprintDialogDismissed()
    }

    /**
     * Both buttons share the filled background and differ only in text and action.
     */
    override fun getButtons() = listOf(
            BottomButton(
                    text = getString(R.string.common_global_open_settings),
                    backgroundRes = R.drawable.background_button_filled,
                    action = {
                        dismissDialog()
                        (parentFragment as? AddFingerprintListener)?.onOpenSettings()
                    }
            ),
            BottomButton(
                    text = getString(R.string.common_global_cancellation),
                    backgroundRes = R.drawable.background_button_filled,
                    action = {
                        dismissDialog()
                    }
            )
    )

    override fun getFragmentTag() = "AddFingerprintBottomDialogFragment"

    override fun getDescription() = getString(R.string.dialog_add_fingerprint_description_text)

    override fun getTitle() = getString(R.string.dialog_add_fingerprint_title_text)
}
