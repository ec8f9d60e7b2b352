/*
 * Adapts a Kotlin function to the p46 interface by delegating e to it.
 */
package unnamed

class FunctionPredicate<T>(private val predicate: (T) -> Boolean) : p46<T> {
    override fun e(message: T): Boolean = predicate(message)
}
