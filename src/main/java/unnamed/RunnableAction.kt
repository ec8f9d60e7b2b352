/*
 * Runnable around an optional lambda; with a null action, run does nothing.
 */
package unnamed

class RunnableAction(private val action: (() -> Unit)?) : Runnable {
    override fun run() {
        action?.invoke()
    }
}
