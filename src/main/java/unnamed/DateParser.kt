package unnamed

import org.joda.time.DateTime
import java.text.ParseException
import java.text.SimpleDateFormat

/**
 * Reads dates as typed in date fields, "dd.MM.yyyy"; days and months out of range are rejected.
 */
object DateParser {

    @Throws(ParseException::class)
    fun parseDate(text: String): DateTime =
        DateTime(SimpleDateFormat("dd.MM.yyyy", Locales.RUSSIAN).apply { isLenient = false }.parse(text))

    fun parse(text: String): DateTime? = try {
        parseDate(text)
    } catch (e: ParseException) {
        null
    }
}

fun String.toDateTime(): DateTime = DateParser.parseDate(this)

fun String.toDateTimeOrNull(): DateTime? = DateParser.parse(this)
