/*
 * Runs a string through an ordered chain: formatters rewrite the working text, and validators
 * either pass on new text or stop the chain with a numbered result. Listeners are then notified of
 * the outcome.
 */
package unnamed

open class ValidatorChain(vararg chain: TextProvider) : EventDispatcher() {

    private val units = chain.toList()

    override fun validate(string: String): TextOrNumberValue {

        var q: TextOrNumberValue? = null
        var text = string

        loop@ for (unit in units) {
            when (unit) {
                is TextFormatter -> text = unit.format(text)
                is ValidatorValue -> {
                    val result = unit.validate(text)
                    when (result) {
                        is TextOrNumberValue.NumberedTextValue -> {
                            // The numbered result carries the original input, not the formatted
                            // text, together with the validator's index.
                            q = TextOrNumberValue.NumberedTextValue(
                                string,
                                result.index
                            )
                            break@loop
                        }
                        is TextOrNumberValue.TextValue -> {
                            text = result.text
                        }
                    }
                }
            }
        }

        // If no validator stops the chain, the result wraps the original string, so formatting
        // never reaches the returned value.
        val validated = q ?: TextOrNumberValue.TextValue(string)

        notifyListeners(validated)
        return validated
    }
}
