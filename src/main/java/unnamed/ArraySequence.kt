/*
 * Wraps an array as a Sequence whose iterator comes from Utils.arrayIterator over the stored
 * elements.
 */
package unnamed

class ArraySequence<T>(private val elements: Array<out T>) : Sequence<T> {
    override fun iterator(): Iterator<T> {
        return Utils.arrayIterator(elements)
    }
}
