/*
 * Shows the fragment's network error message, using the network_has_error string.
 */
package unnamed

internal class ContinueAction internal constructor(private val fragment: BaseFragment) : () -> Unit {

    override fun invoke() {
        fragment.showNetworkErrorMessage(fragment.getString(R.string.network_has_error))
    }
}
