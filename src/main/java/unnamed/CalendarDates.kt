package unnamed

import org.joda.time.DateTime
import java.time.LocalDate

/** The calendar sheet works with java.time dates, the repositories with Joda times. */
fun DateTime.toJavaLocalDate(): LocalDate = LocalDate.of(year, monthOfYear, dayOfMonth)

fun LocalDate.toJodaDateTime(): DateTime = DateTime(year, monthValue, dayOfMonth, 0, 0)
