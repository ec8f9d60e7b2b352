/*
 * Each invocation dispatches StatusViewState.OfflineState to its owner.
 */
package unnamed

class StatusDispatchAction(private val owner: StateDispatcher) : () -> Unit {
    override fun invoke() = owner.dispatch(StatusViewState.OfflineState)
}
