package unnamed

/**
 * Month names are kept in the nominative case already, so every word stays as it is.
 */
object NominativeInflection : (String) -> CaseInflector.InflectionAction {
    override fun invoke(lastLetter: String): CaseInflector.InflectionAction = CaseInflector.InflectionAction.Unchanged
}
