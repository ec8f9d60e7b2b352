/*
 * Adapts a Kotlin function to Consumer2, passing each accepted value to it.
 */
package unnamed

class ConsumerAdapter2<T : Any>(private val action: (t: T) -> Unit) : Consumer2<T> {
    override fun accept(value: T) {
        action.invoke(value)
    }
}
