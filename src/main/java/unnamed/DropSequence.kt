/*
 * Lazily skips the first count elements of a wrapped sequence, and each new iterator skips them
 * again.
 */
package unnamed

internal class DropSequence<T>(
    private val sequence: Sequence<T>,
    private val count: Int
) : Sequence<T>, IndexedSequence<T> {

    init {
        require(count >= 0) { "count must be non-negative, but was $count." }
    }

    override fun startingAt(i: Int): Sequence<T> {
        val count_ = count + i
        // Offsets add up instead of nesting: dropping 2 and then starting at 3 wraps the source
        // once with 5. If the sum overflows to negative, it wraps this sequence instead.
        return if (count_ < 0) DropSequence(this, i) else DropSequence(sequence, count_)
    }

    override fun iterator(): Iterator<T> = object : Iterator<T> {
        val iterator = sequence.iterator()
        var remaining = count

        // Stops early when the source runs out, so hasNext then reports false.
        private fun skip(): Unit {
            while (remaining > 0 && iterator.hasNext()) {
                iterator.next()
                remaining--
            }
        }

        override fun hasNext(): Boolean {
            skip()
            return iterator.hasNext()
        }

        override fun next(): T {
            skip()
            return iterator.next()
        }
    }
}
