package unnamed

/**
 * Adapts a plain validation function to Validator: validator passes the text to it unchanged.
 */
class ValidatorWrapper(
    private val currentValidator: (String) -> ValidatorValue
) : Validator {

    override fun toTextSource(text: String): TextOrNumberValue {
        return validator(text).validate(text)
    }

    override fun validator(text: String): ValidatorValue {
        return currentValidator.invoke(text)
    }
}
