/*
 * Function object that turns a DateTime into text through the format extension. PeriodView uses it
 * when a range end falls outside the current year.
 */
package com.redmadrobot.app.ui.rewards.period

import org.joda.time.DateTime
import unnamed.format

object DateFormatter : (DateTime) -> String {

    override operator fun invoke(dateTime: DateTime): String {
        return dateTime.format()
    }
}
