/*
 * Checks date text laid out as a two-digit day, a two-digit month and a four-digit year, each pair
 * followed by any single separator character. Partial input passes while the user types. It is
 * handed to TextValidator as the format check, along with the limit.
 */
package unnamed

import java.text.ParseException
import java.util.regex.Pattern

class DateValidator(limit: Int) : TextValidator(DateFormatValidator, limit) {

    private object DateFormatValidator : (String) -> Boolean {

        override fun invoke(date: String): Boolean {
            val patternD =
                "^${'$'}|[0-3]|((0)[1-9]|[1-2][0-9]|(3)[0-1])(.)"
            val patternM =
                "^${'$'}|[0-1]|((0)[1-9]|(1)[0-2])(.)"
            val patternY =
                "^${'$'}|[1-2]|(19)|(20)|(19)[0-9]|(19)[0-9][0-9]|(20)[0-9]|(20)[0-9][0-9]"

            // Slices by fixed positions: day is chars 0-2, month is chars 3-5 and year is chars
            // 6-9. For example, "15.1" gives day "15.", month "1" and an empty year, and all three
            // match.
            val day = date.substring(0, date.length.coerceAtMost(3))
            val month = if (date.length >= 3) date.substring(3, date.length.coerceAtMost(6)) else ""
            val year = if (date.length > 6) date.substring(6, date.length.coerceAtMost(10)) else ""
            var dateIsValid = true

            // Only complete ten-character input goes to DateParser, and a ParseException from it
            // marks the date invalid.
            if (date.length == 10) {
                try {
                    DateParser.parseDate(date)
                } catch (e: ParseException) {
                    dateIsValid = false
                }
            }

            return (Pattern.compile(patternD).matcher(day).matches()
                    && Pattern.compile(patternM).matcher(month).matches()
                    && Pattern.compile(patternY).matcher(year).matches()
                    && dateIsValid)
        }
    }
}
