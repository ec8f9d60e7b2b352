/*
 * Adapts a one-argument function to Consumer2, discarding its result.
 */
package unnamed

internal class FunctionConsumer4(private val function: SingleArgFunction<Any?, Any?>) : Consumer2<Any?> {
    override fun accept(`object`: Any?) {
        function.invoke(`object`)
    }
}
