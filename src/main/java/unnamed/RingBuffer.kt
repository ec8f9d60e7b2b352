/*
 * Declares a head index, an element count and a backing array that starts with 16 slots.
 */
package unnamed

open internal class RingBuffer<T> {
    var head = 0
    var size = 0
    var elements = arrayOfNulls<Any>(16)

}
