/*
 * When invoked as a function, writes the five confirmation-dialog values into a Bundle, each under
 * a fixed string key, and null values are stored as null entries.
 */
package unnamed

import android.os.Bundle

class ConfirmationDialogArgs(
    val title: String?,
    val description: String?,
    val prizeId: String?,
    val companyId: String?,
    val price: String?
) : (Bundle) -> Unit {

    override fun invoke(bundle: Bundle) {
        bundle.putString("GamePrizeConfirmationDialogFragmentTITLE_KEY", title)
        bundle.putString("GamePrizeConfirmationDialogFragmentDESCRIPTION_KEY", description)
        bundle.putString("GamePrizeConfirmationDialogFragmentID_KEY", prizeId)
        bundle.putString("GamePrizeConfirmationDialogFragmentID_COMPANY", companyId)
        // This key has no dialog prefix, so readers must use the bare key.
        bundle.putString("PRICE", price)
    }
}
