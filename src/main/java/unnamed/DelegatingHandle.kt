package unnamed

internal class DelegatingHandle(
    private val scope: ThisTypeMarker
) : DecisionProvider {
    override fun toString(): String {
        return super.toString()
    }

    override fun getDecisionState(): ThisTypeMarker {
        return scope
    }

    /**
     * Always reports no decision. getDecisionState returns the scope given at construction.
     */
    override fun hasDecision(): Boolean {
        return false
    }
}
