/*
 * Shared Runnable whose run does nothing, for places that need a no-op task.
 */
package unnamed

internal object EmptyRunnable : Runnable {
    override fun run() {}
}
