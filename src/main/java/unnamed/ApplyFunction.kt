/*
 * Adapts a Kotlin lambda to RxJava's Function by delegating apply to it.
 */
package unnamed

import io.reactivex.functions.Function

class ApplyFunction<T, R>(private val function: (T) -> R) : Function<T, R> {

    override fun apply(t: T): R = function.invoke(t)
}
