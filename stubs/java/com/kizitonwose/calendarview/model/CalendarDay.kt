// Stands in for com.kizitonwose.calendarview.model.CalendarDay and DayOwner (CalendarView 1.x,
// not served): one cell of a month grid and the month it belongs to.
package com.kizitonwose.calendarview.model

import java.time.LocalDate

enum class DayOwner { PREVIOUS_MONTH, THIS_MONTH, NEXT_MONTH }

data class CalendarDay(val date: LocalDate, val owner: DayOwner) {
    val day: Int get() = date.dayOfMonth
}
