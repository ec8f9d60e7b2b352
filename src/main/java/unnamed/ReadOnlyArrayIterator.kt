/*
 * Iterates an array front to back. Past the end, next undoes its index increment and throws
 * NoSuchElementException, so hasNext stays false.
 */
package unnamed

class ReadOnlyArrayIterator<T>(
    private val array: Array<T>
) : Iterator<T> {
    private var index = 0

    override fun hasNext(): Boolean = index < array.size

    override fun next(): T {
        return try {
            array[index++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            index--
            throw NoSuchElementException(e.message)
        }
    }
}
