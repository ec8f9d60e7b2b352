package unnamed

/**
 * Валидатор, делегирующий проверку текущему валидатору из [currentValidator].
 * Позволяет получить текстовое значение при помощи [toTextSource].
 */
class ValidatorAdapter(
    private val currentValidator: () -> ValidatorValue
) : Validator {

    /**
     * Passes the adapter itself, not the validator currentValidator returns at this moment.
     */
    override fun toTextSource(text: String): TextSource = KMLFactoryImpl.buildTextNode(this, text)

    /**
     * Возвращает текущий валидатор; текст не учитывается.
     */
    override fun validator(text: String): ValidatorValue = currentValidator()
}
