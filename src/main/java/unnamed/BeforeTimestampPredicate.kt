package unnamed

import org.joda.time.DateTime

class BeforeTimestampPredicate(private val timestamp: Long) : SingleArgFunction<String, Boolean> {
    /**
     * Unparsable text gives false; a parsed number is read as epoch milliseconds.
     */
    override fun invoke(s: String): Boolean = NumberParser.parse(s)?.toLong()?.let {
        DateTime(it).isBefore(timestamp)
    } ?: false
}
