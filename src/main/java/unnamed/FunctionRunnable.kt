/*
 * Runs an optional function as a CompletableAction; a null action does nothing.
 */
package unnamed

class FunctionRunnable(private val action: (() -> Unit)?) : CompletableAction {
    override fun run() {
        action?.invoke()
    }
}
