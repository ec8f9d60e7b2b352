/*
 * Writes the held error message's title and description into the given Bundle under two fixed
 * string keys.
 */
package unnamed

import android.os.Bundle
import com.redmadrobot.domain.model.prizes.UiErrorMessage

internal class PrizeErrorArgsWriter(
    private val errorMessage: UiErrorMessage
) : (Bundle) -> Unit {

    override fun invoke(bundle: Bundle) {
        with(bundle) {
            putString("GamePrizeErrorDialogFragmentTITLE_KEY", errorMessage.title)
            putString("GamePrizeErrorDialogFragmentDESCRIPTION_KEY", errorMessage.description)
        }
    }
}
