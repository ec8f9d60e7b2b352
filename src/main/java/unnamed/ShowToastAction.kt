/*
 * Deferred action that dials the stored phone number from the view's context, passing an empty
 * string when the number is null.
 */
package unnamed

import android.view.View
import kotlin.jvm.internal.Lambda

class ShowToastAction(
    private val view: View,
    private val phoneNumber: String?
): Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        dialPhone(view.context, phoneNumber ?: "")
    }
}
