/*
 * A completion handler node that removes itself from its job when disposed. It retries with
 * compare-and-set until its removal takes effect or it finds nothing to remove.
 */
package unnamed

internal abstract class JobHandle : HandlerBase(), Disposable2, DecisionProvider {

    override val isActive: Boolean get() = true
    override val list: ThisTypeMarker? get() = null

    lateinit var job: CompletionStates

    override fun dispose() {
        val _job = job
        while (true) {
            val _state = _job.currentState()
            // A state that has no list, or is not a DecisionProvider, has nothing to unlink.
            if (_state !is JobHandle) {
                if (_state !is DecisionProvider || _state.list == null) return
                // Unlink this node from the job's list
                while (true) {
                    val next = nextNode()
                    // The link is already marked removed, so another disposal has done the work.
                    if (next is RemovedRef) return
                    if (next === this) return
                    val node = next as ListNode
                    var removed = node._removedRef as RemovedRef?
                    if (removed == null) {
                        removed = RemovedRef(node)
                        // The marker wraps the successor. Swapping this node's next link to it
                        // lets finishRemove complete the unlink.
                        ListNode.REMOVED_REF.lazySet(node, removed)
                    }
                    // On a failed compare-and-set the next link changed, so the inner loop reads
                    // it again.
                    if (ListNode.NEXT.compareAndSet(this, next, removed)) {
                        node.finishRemove(null)
                        return
                    }
                }
            }
            // The job's state is this single node: replace it with the empty state
            if (_state !== this) return
            // If this compare-and-set fails the state changed, and the outer loop checks again.
            if (CompletionStates.STATE.compareAndSet(_job, _state, JobStates.EMPTY)) return
        }
    }

    override fun toString(): String = "${this::class.java.simpleName}@${DebugStrings.hexAddress(this)}[job@${DebugStrings.hexAddress(job)}]"
}
