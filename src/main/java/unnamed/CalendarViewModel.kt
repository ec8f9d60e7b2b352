/*
 * Links a calendar screen to the calendar use case in both directions. Intervals observed from the
 * use case become date-selection events for the view. A range the user selects is written back to
 * the use case's repository. The nested factory fills its injected fields from the app component
 * on each create call, then builds the view model from them.
 */
package unnamed

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject

class CalendarViewModel(
    private val schedulersProvider: SchedulersProvider,
    context: Context,
    private val calendarUseCase: CalendarUseCase
) : BaseViewModel() {

    init {
        calendarUseCase.observeIntervals()
            .schedulersIoToMainFlowable(schedulersProvider)
            .subscribe {
                // Both interval ends are converted to java.time dates before the event is emitted.
                mutableEvents emit SingleCalendarSelectedDatesEvent(it.start.toJavaLocalDate(), it.end.toJavaLocalDate())
            }
            .disposeOnDestroy()
    }

    /** The chosen range goes to the calendar repository, which the prizes and cashback lists watch. */
    fun triggerEvent(event: SingleCalendarSelectedDatesEvent) {
        // The end is moved one day later, so a pick running from the 1st to the 5th is stored as
        // ending on the 6th.
        calendarUseCase.calendarRepository.setRange(event.startDate.toJodaDateTime(), event.endDate.toJodaDateTime().plusDays(1))
    }

    internal class CalendarViewModelFactory : ViewModelProvider.NewInstanceFactory() {
        @Inject lateinit var schedulersProvider: SchedulersProvider
        @Inject lateinit var context: Context
        @Inject lateinit var calendarUseCase: CalendarUseCase

        /**
         * Ignores modelClass and always returns a CalendarViewModel cast to T. Injection must run
         * first because the lateinit fields are read right after it.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            (Injector.componentHolder.get() as AppComponent).inject(this)

            return CalendarViewModel(
                schedulersProvider = schedulersProvider,
                context = context,
                calendarUseCase = calendarUseCase
            ) as T
        }
    }
}
