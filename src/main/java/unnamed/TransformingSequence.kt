/*
 * A lazy flattening sequence. It transforms each source element, turns the result into an iterator
 * and yields that iterator's items in order. Empty inner iterators are skipped, and the source is
 * read only when hasNext or next is called. For example, source elements a, b and c with inner
 * items [1,2], [] and [3] yield 1, 2, 3.
 */
package unnamed

import kotlin.sequences.Sequence

internal class TransformingSequence<T, R, E> : Sequence<E> {
    private val sequence: Sequence<T>
    private val transformer: (T) -> R
    private val iterator: (R) -> Iterator<E>

    internal constructor(sequence: Sequence<T>, transformer: (T) -> R, iterator: (R) -> Iterator<E>) {
        this.sequence = sequence
        this.transformer = transformer
        this.iterator = iterator
    }

    /**
     * Each call makes a fresh source iterator, so the sequence can be walked again if its source
     * allows that.
     */
    override operator fun iterator(): Iterator<E> {
        return object : Iterator<E> {
            var itemIterator: Iterator<E>? = null
            val sourceIterator: Iterator<T> = sequence.iterator()

            // Moves to the next non-empty item iterator; false when the source is exhausted
            override operator fun hasNext(): Boolean {
                // Drops a finished inner iterator so that the loop fetches the next source
                // element.
                if (itemIterator != null && !itemIterator!!.hasNext()) {
                    itemIterator = null
                }
                while (itemIterator == null) {
                    if (!sourceIterator.hasNext()) {
                        return false
                    } else {
                        val element = sourceIterator.next()
                        val nextIterator = this@TransformingSequence.iterator(transformer(element))
                        if (nextIterator.hasNext()) {
                            itemIterator = nextIterator
                            return true
                        }
                    }
                }
                // Reached only when the current inner iterator still has items.
                return true
            }

            override operator fun next(): E {
                // next calls hasNext itself to advance, so it works without a prior hasNext call
                // and throws NoSuchElementException once everything is used up.
                if (!hasNext()) {
                    throw NoSuchElementException()
                } else {
                    return itemIterator!!.next()
                }
            }
        }
    }
}
