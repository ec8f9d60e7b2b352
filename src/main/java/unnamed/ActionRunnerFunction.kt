/*
 * Turns the host's clearListener into a no-argument function that runs it when called.
 */
package unnamed

class ActionRunnerFunction(
    val host: SelectedFiltersBarItem
) : Function0<Unit> {
    override fun invoke() {
        val owner = host
        owner.clearListener.invoke()
    }
}
