package unnamed

import android.os.Bundle

/**
 * Puts the task offer id where the task details dialog reads it.
 */
class TaskDialogArgs(private val offerId: String) : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        bundle.putString("GameTaskDetailsBottomDialogFragmentID_KEY", offerId)
    }
}
