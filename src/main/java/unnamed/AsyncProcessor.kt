/*
 * Base for a processor that handles each value in a suspending call.
 */
package unnamed

internal abstract class AsyncProcessor<T : Any> {
    abstract suspend fun process(value: T)
}
