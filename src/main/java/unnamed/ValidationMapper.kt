package unnamed

/**
 * The result always keeps the original text; failure only adds index alongside it.
 */
class ValidationMapper(private val condition: (String) -> Boolean, private val index: Int) :
    (String) -> TextSource {

    override fun invoke(text: String): TextSource = when {
        condition.invoke(text) -> TextSource.TextValue(text)
        else -> TextSource.NumberedTextValue(text, index)
    }
}
