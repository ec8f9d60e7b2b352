/*
 * Checks whether a birth date equals one fixed placeholder date, which is parsed only on first
 * use.
 */
package unnamed

import org.joda.time.DateTime

val defaultBirthDate by lazy { DateTime.parse("1900-01-01") }

fun isDefaultBirthDate(birthDate: DateTime): Boolean {
    return birthDate == defaultBirthDate
}
