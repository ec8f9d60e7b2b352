package unnamed

/**
 * Holds one shared token object that stands for the absence of a decision.
 */
internal object Decisions {
    @JvmField
    val NO_DECISION: Any = NamedToken("NO_DECISION")
}
