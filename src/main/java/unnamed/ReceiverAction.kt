/*
 * State-graph transition taken when an acknowledgement arrives in a connecting state. It schedules
 * a retry timer and moves to waiting-to-retry.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class ReceiverAction(val parent: BindingsInitializer, val config: EventProcessor.GraphBuilder.StateBuilder) : Lambda<Any?>(2), Function2<Any?, ConnectionEvent.Ack, Any?> {
    /**
     * The delay comes from the retry policy for the current retryCount, and the timer is scheduled
     * with that delay. The new state keeps the same retryCount together with the timer and delay.
     * The first argument must be a Connecting state or the cast fails.
     */
    override fun invoke(p1: Any?, p2: ConnectionEvent.Ack): Any? {
        val connecting = p1 as ViewState4.Connecting
        val timeout = parent.outer.owner.retryPolicy.delayFor(connecting.retryCount)
        val timer = TimerHelper.Companion.scheduleRetry(parent.outer.owner, timeout)
        return with(config) { connecting.transitionTo(ViewState4.WaitingToRetry(timer, connecting.retryCount, timeout)) }
    }
}
