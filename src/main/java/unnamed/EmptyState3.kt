/*
 * A StateBase with no decision-state list, whose hasDecision simply reports the active flag.
 */
package unnamed

class EmptyState3 constructor(val active: Boolean) : StateBase {
    override fun hasDecision(): Boolean = active
    override fun toString(): String {
        return "Empty{" + (if (active) "Active" else "New") + "}"
    }

    override fun getDecisionState(): StateNodeList? = null
}
