/*
 * Checks whether text holding epoch milliseconds names an instant strictly before a fixed
 * timestamp.
 */
package unnamed

import org.joda.time.DateTime

class BeforeTimestampPredicate(private val timestamp: Long) : (String) -> Boolean {
    /**
     * Empty or non-numeric text gives false, as does a value equal to the timestamp. With
     * timestamp 1000, "999" is true and "1000" is false.
     */
    override fun invoke(s: String): Boolean = s.toLongOrNull()?.let {
        DateTime(it).isBefore(timestamp)
    } ?: false
}
