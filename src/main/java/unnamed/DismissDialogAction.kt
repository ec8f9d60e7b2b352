/*
 * When invoked, notifies the parent fragment's OK listener if the parent implements it, then
 * dismisses the dialog either way.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class DismissDialogAction(private val owner: NoCardDialogFragment) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        with(owner) {
            (parentFragment as? NoCardDialogFragment.NoCardDialogListener)?.onOkClicked()
            dismiss()
        }
    }
}
