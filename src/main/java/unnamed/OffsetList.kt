/*
 * A read-only window onto a list: index i reads list[i + offset], and the size is count.
 */
package unnamed

import java.util.RandomAccess

class OffsetList<T>(private val list: List<T>) : AbstractList<T>(), RandomAccess {

    var offset = 0
    var count = 0

    override fun get(index: Int): T {
        // Only count is checked. An offset plus count beyond the backing list throws from list
        // instead.
        if (index < 0 || index >= count) {
            throw IndexOutOfBoundsException("index: $index, size: $count")
        }
        return list[index + offset]
    }

    override val size: Int
        get() = count
}
