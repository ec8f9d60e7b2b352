/*
 * When invoked as a function, stores the birth-date navigation arguments in the given Bundle as a
 * Serializable under one fixed key.
 */
package unnamed

import android.os.Bundle

class BirthDateBundleSetter(private val birthDate: BirthDateBottomDialogFragment.NavArgs) : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        bundle.putSerializable(
            "BirthDateBottomDialogFragmentBIRTH_DATE_KEY",
            birthDate
        )
    }
}
