// Stands in for com.kizitonwose.calendarview.model.CalendarMonth (CalendarView 1.x, not served):
// a month and its grid of weeks (days of the neighbour months fill the first and last week).
package com.kizitonwose.calendarview.model

import java.time.YearMonth

data class CalendarMonth(val yearMonth: YearMonth, val days: List<List<CalendarDay>>) {
    val year: Int get() = yearMonth.year
    val month: Int get() = yearMonth.monthValue
}
