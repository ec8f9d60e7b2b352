/*
 * A sequence that can also give a sequence starting at a given position.
 */
package unnamed

interface IndexedSequence<out T> : ElementSequence<T> {
    fun startingAt(int: Int): ElementSequence<T>
}
