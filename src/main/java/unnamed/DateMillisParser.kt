/*
 * Turns a date string into its epoch milliseconds as text. When DateParser returns null, it uses
 * minDateMillis instead.
 */
package unnamed

import org.joda.time.DateTime

class DateMillisParser : TextFormatter {

    override fun format(text: String): String {
        return (DateParser.parse(text)?.millis ?: minDateMillis)
            .toString()
    }

    companion object {
        /**
         * Set to one day before the registration minimum, computed once from the current time when
         * the companion loads.
         */
        @Deprecated("")
        val minDateMillis: Long = DateTime().getMinDateForRegistration().minusDays(1).millis
    }
}
