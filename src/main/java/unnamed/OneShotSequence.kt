/*
 * Sequence that can be iterated only once: the first iterator() call takes the wrapped sequence,
 * and every later call throws IllegalStateException.
 */
package unnamed

import java.util.concurrent.atomic.AtomicReference

class OneShotSequence<out T>(sequence: Sequence<T>): Sequence<T> {

    private val sequenceRef = AtomicReference<Sequence<T>?>(sequence)

    /**
     * getAndSet makes the handoff atomic, so two concurrent callers cannot both get an iterator.
     */
    override fun iterator(): Iterator<T> =
        sequenceRef.getAndSet(null)?.iterator()
            ?: throw IllegalStateException("This sequence can be consumed only once.")
}
