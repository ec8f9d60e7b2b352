/*
 * Inflects a word by asking a caller-supplied rule what to do with its final letter, then keeping
 * the word, appending a letter or replacing that last letter.
 */
package unnamed

object CaseInflector {
    enum class GrammaticalCase {
        NOMINATIVE,
        GENITIVE,
        ACCUSATIVE,
        DATIVE,
        INSTRUMENTAL,
        PREPOSITIONAL
    }

    fun inflect(word: String, rule: (String) -> InflectionAction): String {
        // An empty word has no last letter, so it comes back unchanged before the rule is asked.
        if (word.isEmpty()) return word
        // the rule decides by the last letter of the word
        val inflectionAction = rule(word.last().toString())
        return when (inflectionAction) {
            CaseInflector.InflectionAction.Unchanged -> word
            is CaseInflector.InflectionAction.Append -> StringBuilder(word).append(inflectionAction.letter).toString()
            is CaseInflector.InflectionAction.ReplaceEnding -> word.substring(0, word.length - 1) + inflectionAction.replacement
        }
    }

    sealed class InflectionAction {
        object Unchanged : InflectionAction()
        class Append(val letter: String) : InflectionAction()
        class ReplaceEnding(val replacement: String) : InflectionAction()
    }
}
