/*
 * A no-argument callback that asks the fragment to show its reset dialog.
 */
package unnamed

internal class ShowDialogAction(private val fragment: PinInputFragment) : () -> Unit {
    override fun invoke() {
       fragment.showResetDialog()
    }
}
