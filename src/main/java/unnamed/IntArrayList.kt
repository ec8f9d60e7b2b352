/*
 * Presents an IntArray as a read-only List<Int> that wraps the array directly, so later writes to
 * the array show through the list. RandomAccess tells callers that indexed get is constant time.
 */
package unnamed

import java.util.RandomAccess

class IntArrayList(val values: IntArray) : AbstractList<Int>(), RandomAccess {
    override val size: Int
        get() = values.size

    override fun contains(element: Int): Boolean = (values.indexOf(element) >= 0)

    /**
     * An out-of-range index throws the array's ArrayIndexOutOfBoundsException.
     */
    override fun get(index: Int): Int = values[index]

    override fun indexOf(element: Int): Int = values.indexOf(element)

    override fun isEmpty(): Boolean = values.isEmpty()

    /**
     * Scans from the last index downward and returns the first match. For example, [1, 2, 1]
     * searched for 1 gives 2. It returns -1 when the value is absent or the array is empty.
     */
    override fun lastIndexOf(element: Int): Int {
        val index = -1
        for (i in values.indices.reversed()) {
            if (element == values[i]) return i
        }
        return index
    }

}
