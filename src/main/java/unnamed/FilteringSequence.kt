package unnamed

/**
 * A sequence which yields the values of another sequence for as long as they match the predicate.
 *
 */
internal class FilteringSequence<T> (private val upstream: ElementSequence<T>, private val predicate: (T) -> Boolean) : ElementSequence<T> {
    
    override fun iterator(): Iterator<T> = object: Iterator<T> {
	
        val iterator = upstream.iterator();
	
        // -1 when not yet computed, 0 when the sequence is finished, 1 when nextItem holds the next value
        var nextState: Int = -1
        var nextItem: T? = null
	
        // The first item that fails the predicate ends the sequence for good; later upstream items
        // are never examined.
        private fun advance() {
            if (iterator.hasNext()) {
                val item = iterator.next()
                if (predicate(item)) {
                    nextState = 1
                    nextItem = item
                    return
                }
            }
            nextState = 0
        }
	
        override fun hasNext(): Boolean {
            if (nextState == -1)
                advance()
	    
            return nextState == 1
        }
	
        override fun next(): T {
            if (nextState == -1)
                advance()
	    
            if (nextState == 0)
                throw NoSuchElementException()
	    
            val result = nextItem
	    
            // Clearing the slot stops the iterator from keeping a reference to an element it has
            // already returned.
            @Suppress("UNCHECKED_CAST") // we know that nextState was set to 1 along with nextItem
            nextItem = null
	    
            // Resetting to -1 makes the next hasNext or next call pull a fresh upstream item.
            nextState = -1
	    
            return result as T
        }
    }
}
