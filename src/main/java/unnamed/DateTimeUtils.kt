package unnamed

import org.joda.time.DateTime

/**
 * Birth dates a user may register with: at least [MIN_AGE] and at most [MAX_AGE] years ago. Users
 * younger than [ADULT_AGE] register with their parents' agreement.
 */
object DateTimeUtils {
    const val MIN_AGE = 14
    const val ADULT_AGE = 18
    const val MAX_AGE = 100

    /** The earliest birth date, now minus [MAX_AGE] years. */
    val MIN_DATE: Long get() = DateTime().getMinDateForRegistration().millis

    /** The latest birth date, now minus [MIN_AGE] years. */
    val MAX_DATE: Long get() = DateTime().minusYears(MIN_AGE).millis
}

/** This moment minus [DateTimeUtils.MAX_AGE] years, at the start of that day. */
fun DateTime.getMinDateForRegistration(): DateTime = minusYears(DateTimeUtils.MAX_AGE).withTimeAtStartOfDay()

/** This birth date is at least [DateTimeUtils.MIN_AGE] years ago. */
fun DateTime.isOldEnoughToRegister(): Boolean = !isAfter(DateTime().minusYears(DateTimeUtils.MIN_AGE))

/** This birth date is less than [DateTimeUtils.ADULT_AGE] years ago. */
fun DateTime.isUnderAdultAge(): Boolean = isAfter(DateTime().minusYears(DateTimeUtils.ADULT_AGE))

/** This birth date is not before [DateTimeUtils.MIN_DATE]. */
fun DateTime.isInRange(): Boolean = millis >= DateTimeUtils.MIN_DATE

/** This birth date is not after [DateTimeUtils.MAX_DATE]. */
fun DateTime.isBeforeMax(): Boolean = millis <= DateTimeUtils.MAX_DATE

/** The same calendar day as [other]; never for a missing date. */
fun DateTime.isSameDay(other: DateTime?): Boolean = other != null && toLocalDate() == other.toLocalDate()
