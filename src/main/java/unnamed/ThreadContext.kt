/*
 * Saves and restores thread-local state carried by Slot elements of a coroutine context:
 * updateThreadContext applies every slot's value and returns what must later be passed back to
 * restoreThreadContext.
 */
package unnamed

@JvmField
internal val NO_THREAD_ELEMENTS = Symbol("NO_THREAD_ELEMENTS")

private val countAll: (Any?, CoroutineContext.Element) -> Any? =
        CountAllElementsFunction

private val findThreadElement: (Slot<Any?>?, CoroutineContext.Element) -> Slot<Any?>? =
        FindThreadElementFunction

private val updateState: (SlotTable, CoroutineContext.Element) -> SlotTable =
        UpdateThreadStateFunction

internal fun restoreThreadContext(context: CoroutineContext, oldState: Any?) {
    if (oldState === NO_THREAD_ELEMENTS) return
    if (oldState is SlotTable) {
        // restore in reverse order of the updates
        for (i in oldState.slots.indices.reversed()) {
            oldState.slots[i]!!.restoreThreadContext(context, oldState.values[i])
        }
    } else {
        // With one slot its old value is stored bare, so the slot is found again by folding the
        // context.
        @Suppress("UNCHECKED_CAST")
        val slot = context.fold(null, findThreadElement) as Slot<Any?>
        slot.restoreThreadContext(context, oldState)
    }
}

internal fun updateThreadContext(context: CoroutineContext, oldState: Any?): Any? {
    // Counting gives 0 with no slots, the lone Slot itself with one, and the count with two or
    // more; a non-null oldState skips the recount.
    val state = oldState ?: context.fold(0, countAll)!!
    return when (state) {
        0 -> NO_THREAD_ELEMENTS
        is Int -> context.fold(SlotTable(context, state), updateState)
        else -> (state as Slot<*>).updateThreadContext(context)
    }
}
