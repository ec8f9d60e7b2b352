/*
 * Event that carries the start and end dates of a calendar selection.
 */
package unnamed

import java.time.LocalDate

data class SingleCalendarSelectedDatesEvent(
    val startDate: LocalDate,
    val endDate: LocalDate
) : DefaultLayer()
