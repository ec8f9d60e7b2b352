package unnamed

/**
 * Exposes a decision state and whether a decision has been made yet.
 */
internal interface DecisionProvider {
    val decisionState: ThisTypeMarker

    fun hasDecision(): Boolean
}
