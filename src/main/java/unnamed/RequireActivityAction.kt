/*
 * Opens the help URL with the fragment's activity; requireActivity throws if the fragment is not
 * attached.
 */
package unnamed

class RequireActivityAction(private val fragment: HelpFragment) : () -> Unit {
    override fun invoke() {
        AppUtils.openHelpUrl(fragment.requireActivity())
    }
}
