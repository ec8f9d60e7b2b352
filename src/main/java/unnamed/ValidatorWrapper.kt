package unnamed

/**
 * Adapts a plain validation function to CardRepository2. validate passes the text to it unchanged.
 */
class ValidatorWrapper(
    private val currentValidator: (String) -> ValidatorValue
) : CardRepository2 {

    override fun getTextValue(text: String): TextOrNumberValue {
        return AppUtils.buildTextNode(this, text)
    }

    override fun validate(text: String): ValidatorValue {
        return currentValidator.invoke(text)
    }
}
