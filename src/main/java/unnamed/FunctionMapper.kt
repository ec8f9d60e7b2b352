/*
 * Adapts a Kotlin lambda to the n46 interface by forwarding apply to it.
 */
package unnamed

class FunctionMapper<T, R>(
    private val function: (T) -> R
) : n46<T, R> {
    override fun apply(it: T): R = function.invoke(it)
}
