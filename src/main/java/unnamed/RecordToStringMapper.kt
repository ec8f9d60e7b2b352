/*
 * Maps an r97 value to its toString() text.
 */
package unnamed

object RecordToStringMapper : (r97) -> String {
    override fun invoke(value: r97): String = value.toString()
}
