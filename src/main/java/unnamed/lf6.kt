/*
 * Fixes its context to df6.a. At construction it throws IllegalArgumentException when it gets a
 * non-null listener whose e() is not that same instance.
 */
package unnamed

internal abstract class lf6(
    listener: ze6<Any?>?
) : ff6(listener) {

    override fun e(): bf6 = df6.a

    init {
        if (listener != null && listener.e() !== df6.a) {
            throw IllegalArgumentException("Coroutines with restricted suspension must have EmptyCoroutineContext")
        }
    }
}
