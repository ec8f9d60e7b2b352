/*
 * Passes the fixed enabled flag to the host's parent fragment; nothing happens unless it
 * implements ServerSwitcherListener.
 */
package unnamed

class SetFragmentFlagAction(
    private val host: ServerSwitcherDialogFragment,
    private val enabled: Boolean
) : () -> Unit {
    override fun invoke() {
        val listener = host.parentFragment as? ServerSwitcherDialogFragment.ServerSwitcherListener
        listener?.onSslPinningChanged(enabled)
    }
}
