/*
 * Adapts a single-argument function to Function3 by forwarding apply to invoke.
 */
package unnamed

class ApplyFunction2<R, T>(val function: SingleArgFunction<T, R>) : Function3<T, R> {
    override fun apply(s: T): R {
        return function.invoke(s)
    }
}
