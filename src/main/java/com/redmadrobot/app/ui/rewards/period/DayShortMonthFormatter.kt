/*
 * Prints a date as the day and the abbreviated month in the Russian locale, with any dots removed.
 * PeriodView uses it when both range ends are in the current year.
 */
package com.redmadrobot.app.ui.rewards.period

import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import unnamed.Locales

object DayShortMonthFormatter : (DateTime) -> String {

    override operator fun invoke(dateTime: DateTime): String {
        return DateTimeFormat.forPattern("d MMM")
            .withLocale(Locales.RUSSIAN)
            .print(dateTime)
            .replace(".", "")
    }
}
