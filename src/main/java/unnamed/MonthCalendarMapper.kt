/*
 * Builds one calendar month item from a list of day strings, numbering items through a shared
 * counter.
 */
package unnamed

import java.time.YearMonth
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

class MonthCalendarMapper(
        val yearMonthHolder: Ref.ObjectRef<YearMonth>,
        val counter: Ref.IntRef,
        val monthIndex: Int
) : Lambda<MonthCalendarItem>(1), Function1<List<String>, MonthCalendarItem> {
    /**
     * The year-month is read from the ref at call time. The post-increment hands this item the
     * current counter value and advances the shared counter. For example, a counter at 0 gives
     * successive items 0, 1, 2.
     */
    override fun invoke(list: List<String>): MonthCalendarItem =
            MonthCalendarItem(
                    yearMonthHolder.element,
                    DayListConverter.toDays(list),
                    counter.element++,
                    monthIndex
            )
}
