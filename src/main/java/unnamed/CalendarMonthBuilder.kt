/*
 * Completes a month's week rows with next-month days according to the grid position, then appends
 * them as a CalendarMonth to the shared weeks list. First the last row is padded to seven days.
 * Then, only for END_OF_GRID, whole next-month weeks are added until weekCount rows exist.
 */
package unnamed

import java.time.YearMonth
import kotlin.jvm.internal.Lambda
import unnamed.CalendarDayType.NEXT_MONTH
import unnamed.GridPosition.END_OF_GRID
import unnamed.GridPosition.END_OF_ROW

internal class CalendarMonthBuilder(
  private val gridPosition: GridPosition,
  private val weekCount: Int,
  private val weeks: MutableList<CalendarMonth>,
  private val month: YearMonth,
  private val firstWeekIndex: Int
) : Lambda<Boolean>(1), Function1<List<List<CalendarDay>>, Boolean> {

  override fun invoke(ephemeralMonthWeeks: List<List<CalendarDay>>): Boolean {
    // Copies the input so rows can be replaced. The input must be non-empty with a non-empty last
    // row, because last() throws otherwise.
    val monthWeeks = ephemeralMonthWeeks.toMutableList()

    // Fill the incomplete last week with days of the next month
    if (monthWeeks.last().size < 7 && gridPosition == END_OF_ROW || gridPosition == END_OF_GRID) {
      val lastWeek = monthWeeks.last()
      val lastDay = lastWeek.last()
      // Example: a last row of 3 days ending on the 31st gets the 4 days after it, making 7. A
      // full row gives an empty range, so nothing is added.
      val nextMonthDays = (1..7 - lastWeek.size).map { index ->
        CalendarDay(
          date = lastDay.date.plusDays(index.toLong()),
          calendarDayType = NEXT_MONTH
        )
      }
      monthWeeks[monthWeeks.lastIndex] = lastWeek + nextMonthDays
    }

    // Add whole weeks of the next month until the grid has the required number of weeks
    while (monthWeeks.size < weekCount && gridPosition == END_OF_GRID ||
      monthWeeks.size == weekCount && monthWeeks.last().size < 7 && gridPosition == END_OF_GRID
    ) {
      val lastDay = monthWeeks.last().last()
      val nextMonthDays = (1..7).map { index ->
        CalendarDay(
          date = lastDay.date.plusDays(index.toLong()),
          calendarDayType = NEXT_MONTH
        )
      }
      if (monthWeeks.last().size < 7) {
        monthWeeks[monthWeeks.lastIndex] = (monthWeeks.last() + nextMonthDays).take(7)
      } else {
        monthWeeks.add(nextMonthDays)
      }
    }

    return weeks.add(
      element = CalendarMonth(
        month = month,
        weekDays = monthWeeks,
        weekCount = weeks.size,
        firstWeekIndex = firstWeekIndex
      )
    )
  }
}
