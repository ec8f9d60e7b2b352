/*
 * Fold step that fills a SlotTable: for each Slot it applies the slot's value for state.owner,
 * keeps the returned old value and the slot at the current index, then advances the index; other
 * elements leave the table as it is.
 */
package unnamed

internal object UpdateThreadStateFunction : LambdaBase(2), (SlotTable, CoroutineContext.Element) -> SlotTable {
    override operator fun invoke(state: SlotTable, element: CoroutineContext.Element) =
        state.also {
            if (element is Slot<*>) {
                @Suppress("UNCHECKED_CAST")
                val slot = element as Slot<Any?>
                val oldValue = element.updateThreadContext(state.owner)
                val index = state.index
                state.values[index] = oldValue
                state.slots[index] = slot
                state.index = index + 1
            }
        }
}
