/*
 * Zero-argument callback that, each time it is invoked, shows the birth-date info dialog for the
 * holder's owner.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class RetryAction(val holder: BirthDateInfoCallback) : Lambda<Unit>(0), () -> Unit {

    override fun invoke() {
        BirthDateBottomDialogFragment.showInfoDialog(holder.owner)
    }
}
