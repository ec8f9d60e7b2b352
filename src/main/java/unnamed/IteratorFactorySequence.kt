/*
 * Turns an iterator factory into a sequence of index-value pairs that can be iterated again. Each
 * iterator() call gets a fresh iterator from the factory and numbers its items from zero.
 */
package unnamed

/**__________________________________________________________________________________________________*
 *_____Последовательность индексированных значений___________________________________________________*
 **--------------------------------------------------------------------------------------------------*
 * @param[iteratorFactory] - фабрика создания итератора                                              *
 *--------------------------------------------------------------------------------------------------*
 */
internal class IteratorFactorySequence<out T>(
    private val iteratorFactory: () -> Iterator<T>
) : Iterable<IndexedValue<T>> {
    /**
     * Example: a factory yielding a, b gives (0, a), (1, b) on every pass.
     */
    override fun iterator(): Iterator<IndexedValue<T>> = iteratorFactory.invoke().withIndex()
}
