/*
 * Wraps an array as an Iterable, iterating directly over the array's elements.
 */
package unnamed

internal class ArrayIterable<out T>(private val elements: Array<out T>) : Iterable<T> {
    override fun iterator(): Iterator<T> = elements.iterator()
}
