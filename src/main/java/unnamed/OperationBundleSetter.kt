/*
 * Stores a cashback operation as a Parcelable in a given Bundle under a fixed key.
 */
package unnamed

import android.os.Bundle
import com.redmadrobot.domain.model.cashback.CashbackOperation

class OperationBundleSetter(val operation: CashbackOperation) : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        bundle.putParcelable("CashbackDetailsBottomDialogFragmentOPERATION_KEY", operation)
    }
}
