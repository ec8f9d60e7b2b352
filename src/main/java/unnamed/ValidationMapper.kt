/*
 * Maps text to TextValue when condition accepts it; otherwise to NumberedTextValue carrying both
 * the text and index.
 */
package unnamed

class ValidationMapper(private val condition: (String) -> Boolean, private val index: Int) :
    (String) -> TextSource {

    override fun invoke(text: String): TextSource = when {
        condition.invoke(text) -> TextOrNumberValue.TextValue(text)
        else -> TextOrNumberValue.NumberedTextValue(text, index)
    }
}
