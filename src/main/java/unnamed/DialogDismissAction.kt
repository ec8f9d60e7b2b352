/*
 * A no-argument function value that calls dismiss on the held dialog.
 */
package unnamed

class DialogDismissAction(private val dialog: u3) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
    }
}
