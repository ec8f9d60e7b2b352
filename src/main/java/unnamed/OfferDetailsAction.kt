/*
 * Handles Open in the Idle state: it takes a new id, builds a default snapshot of the machine for
 * that id, and moves to Preparing with 0 and that id.
 */
package unnamed

class OfferDetailsAction(
    val owner: TransitionOwner,
    val stateScope: EventProcessor.Builder.StateScope,
) : (ViewerState.Idle, ViewerEvent.Command.Open) -> Any {
    override fun invoke(state: ViewerState.Idle, event: ViewerEvent.Command.Open): Any {
        val id = owner.definition.machine.idSource.nextId(0)

        val snapshot = SnapshotFactory.Default.create(owner.definition.machine, id)

        return with(stateScope) { state.moveTo(ViewerState.Preparing(snapshot, 0, id)) }
    }
}
