/*
 * Wraps a Kotlin function as an RxJava Function, forwarding apply straight to invoke.
 */
package unnamed

import io.reactivex.functions.Function

internal class InvokeFunctionAdapter<T : Any, R>(
    @JvmField val function: Function1<T, R>
) : Function<T, R> {
    override fun apply(arg: T): R = function.invoke(arg)
}
