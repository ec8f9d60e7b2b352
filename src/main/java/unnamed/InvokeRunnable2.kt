/*
 * Adapts a Kotlin lambda to CompletableAction, so each run() calls the action once.
 */
package unnamed

class InvokeRunnable2(private val action: () -> Unit) : CompletableAction {

	override fun run() {
		action()
	}
}
