/*
 * Fills a bundle with the error's title and description and with a time value, each under a fixed
 * string key.
 */
package unnamed

import android.os.Bundle
import com.redmadrobot.domain.model.prizes.UiErrorMessage

class ErrorDialogArgumentsBuilder(val errorMessage: UiErrorMessage, val time: Int) : ((Bundle) -> Unit) {
    override fun invoke(args: Bundle) {
        with(args) {
            putString("ErrorDialogFragmentTITLE_KEY", errorMessage.title)
            putString("ErrorDialogFragmentDESCRIPTION_KEY", errorMessage.description)
            putInt("OfferDetailsPrizeErrorDialogFragmentTIME_KEY", time)
        }
    }
}
