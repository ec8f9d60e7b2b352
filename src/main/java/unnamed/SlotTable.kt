/*
 * Parallel value and slot arrays of the same fixed size, with a cursor starting at 0.
 */
package unnamed

class SlotTable(val owner: bf6, size: Int) {
    var index = 0
    val values = arrayOfNulls<Any>(size)
    val slots = arrayOfNulls<Slot<Any>?>(size)
}
