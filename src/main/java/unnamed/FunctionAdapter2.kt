/*
 * Adapts a SingleArgFunction to Function3 by forwarding apply straight to invoke.
 */
package unnamed

class FunctionAdapter2<T, R>(
    private val field: SingleArgFunction<T, R>
) : Function3<T, R> {

    override fun apply(p1: T): R = field.invoke(p1)
}
