package unnamed

internal class DelegatingHandle(
    private val scope: ThisTypeMarker
) : DecisionProvider {
    override fun toString(): String {
        return super.toString()
    }

    override val decisionState: ThisTypeMarker
        get() = scope

    /**
     * Always reports no decision. decisionState is the scope given at construction.
     */
    override fun hasDecision(): Boolean {
        return false
    }
}
