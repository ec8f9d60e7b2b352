/*
 * Adapts a Kotlin function to Runnable, calling it on each run.
 */
package unnamed

internal class InvokeRunnable(private val action: () -> Unit) : Runnable {

    override fun run() {
        this.action.invoke()
    }
}
