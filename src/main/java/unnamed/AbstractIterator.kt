/*
 * Lazy iterator base: hasNext runs calcNext only when no element is buffered, and subclasses
 * answer by calling setNext or done. The state field links them: next hands back the buffered
 * value and resets state to NotReady so the following hasNext computes again, while remove always
 * throws.
 */
package unnamed

abstract class AbstractIterator<T> : MutableIterator<T> {
    private var state = LoadState2.NotReady
    private var nextValue: T? = null

    override fun hasNext(): Boolean {
        require(state != LoadState2.Failed)
        return when (state) {
            LoadState2.Done -> false
            LoadState2.NotReady -> internalNext()
            else -> true
        }
    }

    override fun next(): T {
        if (!hasNext()) throw NoSuchElementException()
        state = LoadState2.NotReady
        @Suppress("UNCHECKED_CAST")
        return nextValue as T
    }

    private fun internalNext(): Boolean {
        // Set to Failed before calcNext, so if calcNext returns without calling setNext or done,
        // this call returns false and every later hasNext fails its require.
        state = LoadState2.Failed
        calcNext()
        return if (state == LoadState2.Ready) true else false
    }

    // Implementations call setNext() with the next element, or done() when nothing is left
    abstract fun calcNext()

    protected fun setNext(value: T) {
        nextValue = value
        state = LoadState2.Ready
    }

    protected fun done() {
        state = LoadState2.Done
    }

    override fun remove() {
        throw UnsupportedOperationException("Operation is not supported for read-only collection")
    }
}
