/*
 * Callback that shows the network-unavailable message on the fragment held by the
 * ContactSupportEmailAction.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class ShowMessageAction(
    private val holder: ContactSupportEmailAction
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        holder.fragment.showNetworkErrorMessage(holder.fragment.getString(R.string.network_is_not_available))
    }
}
