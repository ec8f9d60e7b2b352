/*
 * Extension functions that render Joda DateTime values as Russian-locale strings. formatSmart
 * chooses between them, using the short day-month form for dates in the current year.
 */
package unnamed

import java.text.SimpleDateFormat

import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormat

fun DateTime.dayMonthFormat(): String =
    DateTimeFormat.forPattern("d MMMM")
        .withLocale(Locales.RUSSIAN)
        .print(this)

fun DateTime.dayMonthYearFormat(): String =
    DateTimeFormat.forPattern("d MMMM yyyy")
        .withLocale(Locales.RUSSIAN)
        .print(this)
        .replace(".", "")

fun DateTime.format(): String =
    DateTimeFormat.forPattern("d MMM yyyy")
        .withLocale(Locales.RUSSIAN)
        .print(this)
        .replace(".", "")

/**
 * The date's year, taken in its own zone, is compared with today's year in the default zone.
 */
fun DateTime.isThisYear(): Boolean {
    val date = this.toLocalDate()
    // Compare years
    return (date.year == LocalDate().year)
}

/**
 * SimpleDateFormat is used because it supports the standalone month pattern LLLL. It is given the
 * date's own fields, so the month is the date's whatever the device's time zone.
 */
fun DateTime.monthYearFormat(): String =
    SimpleDateFormat("LLLL yyyy", Locales.RUSSIAN).format(this.toLocalDateTime().toDate())

/**
 * toDate yields an instant that SimpleDateFormat renders in the device zone, so near a month
 * boundary the result can differ from monthYearFormat.
 */
fun DateTime.onlyMonthFormat(): String =
    SimpleDateFormat("LLLL", Locales.RUSSIAN).format(this.toDate())

fun DateTime.onlyTimeFormat(): String =
    DateTimeFormat.forPattern("HH:mm")
        .withLocale(Locales.RUSSIAN)
        .withZone(DateTimeZone.getDefault())
        .print(this)

/**
 * null gives "". Any other date gives the day-month form if it is in this year and the abbreviated
 * form otherwise.
 */
fun formatSmart(time: DateTime?): String {
    return if (time == null) {
        ""
    } else if (time.isThisYear()) {
        time.dayMonthFormat()
    } else {
        time.format()
    }
}

/**
 * For example, 5 March 2020 gives "05.03.2020".
 */
fun DateTime.shortFormat(): String =
    DateTimeFormat.forPattern("dd.MM.yyyy")
        .withLocale(Locales.RUSSIAN)
        .print(this)
