/*
 * Maps a word's last letter to an inflection action: after р, н or л append ь, otherwise leave it
 * unchanged.
 */
package unnamed

private object LastLetterMapper : (String) -> CaseInflector.InflectionAction {
    override fun invoke(lastLetter: String): CaseInflector.InflectionAction {
        return when (lastLetter) {
            "р", "н", "л" -> CaseInflector.InflectionAction.Append("ь")
            else -> CaseInflector.InflectionAction.Unchanged
        }
    }
}
