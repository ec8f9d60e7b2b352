/*
 * Feeds lifecycle states into the state manager one at a time: it requests a single item on start
 * and another after each state is forwarded. Completion becomes a terminate event.
 */
package unnamed

import io.reactivex.subscribers.DisposableSubscriber
import java.util.concurrent.atomic.AtomicInteger

internal class LifecycleStateSubscriber(private val stateManager: Connection.StateManager) :
    DisposableSubscriber<Lifecycle.State>() {

    val stateCounter = AtomicInteger()

    override fun onError(throwable: Throwable) {
        // Errors are rethrown rather than passed on.
        throw throwable
    }

    override fun onComplete() {
        stateManager.handleEvent(Event.OnLifecycle.Terminate)
    }

    override fun onStart() {
        request(1)
    }

    override fun onNext(lifecycleState: Lifecycle.State) {
        // Clamped so the counter never stays below 0.
        if (stateCounter.decrementAndGet() < 0) {
            stateCounter.set(0)
        }
        stateManager.handleEvent(Event.OnLifecycle.StateChange(lifecycleState))
        request(1)
    }
}
