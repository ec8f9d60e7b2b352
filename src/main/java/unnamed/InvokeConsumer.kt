/*
 * Adapts a Unit-returning function to Consumer2 by invoking it on each accepted value.
 */
package unnamed

class InvokeConsumer<T>(val function: SingleArgFunction<T, Unit>) : Consumer2<T> {
    override fun accept(t: T) {
        function.invoke(t)
    }
}
