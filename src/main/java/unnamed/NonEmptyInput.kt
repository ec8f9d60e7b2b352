package unnamed

/**
 * Правило проверки ввода непустых значений.
 */
open class NonEmptyInput(errorMessageResId: Int) : TextValidator({ text: String ->
    text.isNotEmpty()
}, errorMessageResId)
