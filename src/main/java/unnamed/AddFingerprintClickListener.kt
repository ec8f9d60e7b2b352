package unnamed

import android.view.View

/**
 * Without an enrolled fingerprint, the confirm button offers to add one in the settings.
 */
class AddFingerprintClickListener(private val fragment: FingerprintFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        AddFingerprintBottomDialog().show(fragment.childFragmentManager, "AddFingerprintBottomDialogFragment")
    }
}
