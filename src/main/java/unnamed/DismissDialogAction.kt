package unnamed

import kotlin.jvm.internal.Lambda

class DismissDialogAction(private val owner: NoCardDialogFragment) : Lambda<Unit>(0), NoArgFunction<Unit> {
    /**
     * The listener is notified before dismissal. A parent that is not a NoCardDialogListener is
     * skipped.
     */
    override fun invoke() {
        with(owner) {
            (parentFragment as? NoCardDialogListener)?.onOkClicked()
            dismissDialog(false, false)
        }
    }
}
