package unnamed

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

/**
 * The period picked in the calendar sheet (CalendarViewModel writes it into calendarRepository),
 * as the prizes and cashback screens read it.
 */
class OffersCalendarIntervals(val calendarRepository: IntervalProvider) {

    val disposables = CompositeDisposable()

    fun observeInterval() = calendarRepository.intervals()

    fun observeApplyFilter(): Observable<DateRange> =
        calendarRepository.intervals().map<DateRange> { interval -> DateRange.CustomRange(interval.start, interval.end) }
}
