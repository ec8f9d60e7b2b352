package unnamed

/**
 * Генерирует события с результатом проверки на основе условия.
 *
 * @param predicate Условие для проверки.
 */
open class PredicateTextValidator(
    private val predicate: (text: String) -> TextOrNumberValue
) : EventDispatcher() {

    /**
     * Генерирует события на основе заданного условия.
     *
     * @param text Проверяемый текст.
     */
    override fun validate(text: String) = predicate(text).also(::notifyListeners)
}
