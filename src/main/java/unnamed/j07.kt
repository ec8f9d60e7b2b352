/*
 * List of int parts built on l07. It has a fixed instance f made from 1, 0, 7, and a reader that
 * builds a j07 from a binary stream.
 */
package unnamed

import java.io.DataInputStream
import java.io.InputStream

class j07(vararg numbers: Int) : l07(*numbers) {
    companion object {
        @JvmField
        val f = j07(1, 0, 7)

        // Splits an empty version into its parts; the results are unused.
        init {
            val numbers = intArrayOf().copyOf()
            numbers.getOrNull(0)
            numbers.getOrNull(1)
            numbers.getOrNull(2)
            if (numbers.size > 3) {
                numbers.asList().subList(3, numbers.size).toList()
            }
        }

        fun a(stream: InputStream): j07 {
            val dataInput = DataInputStream(stream)
            // Reads a big-endian count, then that many ints. For example, a count of 2 followed by
            // 4 and 9 gives j07(4, 9). A count of zero or less gives an empty j07 because 1..n is
            // then empty. A stream that ends early throws EOFException.
            return j07(*(1..dataInput.readInt()).map { dataInput.readInt() }.toIntArray())
        }
    }
}
