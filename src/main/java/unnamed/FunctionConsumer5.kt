/*
 * Adapts a Kotlin function to an ErrorConsumer, calling it with each accepted value.
 */
package unnamed

internal class FunctionConsumer5<T : Any>(
    private val action: Function1<T, Unit>
) : ErrorConsumer<T> {
    override fun accept(t: T) {
        action.invoke(t)
    }
}
