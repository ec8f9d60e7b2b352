package unnamed

import org.joda.time.Interval

class CalendarUseCase(
    private val calendarRepository: IntervalProvider
) {
    /**
     * Returns the repository stream unchanged, with no mapping or scheduling added here.
     */
    fun observeIntervals(): m36<Interval> {
        return calendarRepository.intervals()
    }
}
