/*
 * Reacts to state-machine transitions by emitting a StateChanged view event, but only when the
 * state actually changed.
 */
package unnamed

class StateTransitionHandler(val parent: StateMachine.Listener) : (EventProcessor.Transition) -> Unit {
    override fun invoke(change: EventProcessor.Transition) {
        if (change is EventProcessor.Transition.Changed) {
            // A Changed transition whose new state equals the previous one emits nothing, and
            // other transition types are ignored.
            if (change.state != change.previous) {
                with(parent.machine) {
                    // The event carries the value read from stateStore, not change.state.
                    subject.onNext(
                        ViewEvent.StateChanged(
                            stateStore.stateRef.get()
                        )
                    )
                }
            }
        }
    }
}
