/*
 * When invoked as a function, copies a UiErrorMessage's title and description into a Bundle under
 * the error dialog's keys.
 */
package unnamed

import android.os.Bundle
import com.redmadrobot.domain.model.prizes.UiErrorMessage

class ErrorDialogArgs(
    val message: UiErrorMessage
) : (Bundle) -> Unit {

    override fun invoke(bundle: Bundle) {
        bundle.putString("ErrorDialogFragmentTITLE_KEY", message.title)
        bundle.putString("ErrorDialogFragmentDESCRIPTION_KEY", message.description)
    }
}
