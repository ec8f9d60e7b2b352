/*
 * Wraps a string in angle brackets when converted to text.
 */
package unnamed

class AngleBracketed(private val value: String) {
    override fun toString(): String = "<$value>"
}
