package unnamed

/**
 * Валидатор, делегирующий проверку текущему валидатору из [currentValidator].
 * Позволяет получить текстовое значение при помощи [toTextSource].
 */
class ValidatorAdapter(
    private val currentValidator: () -> ValidatorValue
) : Validator {

    /**
     * Validates with the validator currentValidator returns at this moment.
     */
    override fun toTextSource(text: String): TextSource = validator(text).validate(text)

    /**
     * Возвращает текущий валидатор; текст не учитывается.
     */
    override fun validator(text: String): ValidatorValue = currentValidator()
}
