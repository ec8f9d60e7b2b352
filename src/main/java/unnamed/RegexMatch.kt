/*
 * Describes one regex match: its text, range, group strings, and the next match if there is one.
 */
package unnamed

interface RegexMatch {
    val value: String
    val range: ItemCollection
    val groups: List<String>
    fun next(): RegexMatch?

    val result: RegexMatchHolder
    class RegexMatchHolder(val match: RegexMatch)
}
