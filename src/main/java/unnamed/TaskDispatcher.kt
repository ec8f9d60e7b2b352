/*
 * A coroutine context element, found through its companion key, that dispatches listeners and
 * wraps them.
 */
package unnamed

interface TaskDispatcher : CoroutineContext.Element {
    fun dispatch(msg: ValueListener<*>)
    fun <T> wrap(task: ValueListener<in T>): ValueListener<T>

    companion object DispatcherKey : CoroutineContext.Key<TaskDispatcher>
}
