/*
 * Adapts a plain function to Consumer2 by passing each accepted result to it.
 */
package unnamed

class FunctionConsumer2<in T>(private val action: (T) -> Unit) : Consumer2<T> {

    override fun accept(result: T) {
        action(result)
    }
}
