package unnamed

/**
 * A validator that picks, for each text, the validator that checks it.
 */
interface Validator : ValidatorValue {

    fun validator(text: String): ValidatorValue

    fun toTextSource(text: String): TextSource

    override fun validate(text: String): TextOrNumberValue = toTextSource(text)
}
