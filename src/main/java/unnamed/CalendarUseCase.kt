/*
 * Exposes the repository's interval stream unchanged, passing every Interval straight to
 * subscribers.
 */
package unnamed

import io.reactivex.Observable
import org.joda.time.Interval

class CalendarUseCase(
    val calendarRepository: IntervalProvider
) {
    fun observeIntervals(): Observable<Interval> {
        return calendarRepository.intervals()
    }
}
