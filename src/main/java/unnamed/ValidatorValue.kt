package unnamed

/**
 * Checks text: a [TextOrNumberValue.TextValue] passes, a [TextOrNumberValue.NumberedTextValue]
 * carries the error message resource as its index.
 */
interface ValidatorValue : TextProvider {
    fun validate(text: String): TextOrNumberValue
}
