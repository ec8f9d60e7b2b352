/*
 * Reads the characters of source.name one by one, with hasNext bounded by source.index, not by the
 * name's length.
 */
package unnamed

internal class CharSequenceCursor(private val source: NamedIndex, private var position: Int = 0) {

    fun hasNext(): Boolean {
        return position <= source.index || position == 0 && source.index == 0
    }

    fun next(): Char? {
        // next returns null past the end of the name even while hasNext is still true.
        if (position >= source.name.length) {
            return null
        }
        val current = source.name.toCharArray()[position]
        position++
        return current
    }
}
