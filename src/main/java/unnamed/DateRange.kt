/*
 * Date filters in which a null bound is open-ended; custom ranges cover whole days inclusively.
 */
package unnamed

import org.joda.time.DateTime

sealed class DateRange(val dateFrom: DateTime?, val dateTo: DateTime?) {

  object AllTime : DateRange(null, null)

  /**
   * The start is computed once, on first access of the object, and then stays fixed.
   */
  object LastWeek : DateRange(DateTime.now().minusWeeks(1).plusDays(1).withTimeAtStartOfDay(), null)

  object LastMonth : DateRange(DateTime.now().minusMonths(1).plusDays(1).withTimeAtStartOfDay(), null)

  class CustomRange(dateFrom: DateTime, dateTo: DateTime) :
    DateRange(dateFrom.withTimeAtStartOfDay(), dateTo.plusDays(1).withTimeAtStartOfDay().minusSeconds(1))
}
