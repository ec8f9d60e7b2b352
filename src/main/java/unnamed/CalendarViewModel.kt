package unnamed

import android.content.Context
import javax.inject.Inject

internal class CalendarViewModel(
    private val schedulersProvider: SchedulersProvider,
    context: Context,
    private val calendarUseCase: CalendarUseCase
) : BaseViewModel() {

    init {
        // Each selected interval becomes one event, with both ends passed through toJavaLocalDate;
        // the subscription is released on destroy.
        calendarUseCase.observeSelectedInterval()
            .schedulersIoToMainFlowable(schedulersProvider)
            .subscribe {
                mutableEvents emit SingleCalendarSelectedDatesEvent(it.start.toJavaLocalDate(), it.end.toJavaLocalDate())
            }
            .disposeOnDestroy()
    }

    internal class CalendarViewModelFactory : cl.d() {
        @Inject lateinit var schedulersProvider: SchedulersProvider
        @Inject lateinit var context: Context
        @Inject lateinit var calendarUseCase: CalendarUseCase

        /**
         * Injection runs on every call, before construction, so all three fields are set by then.
         */
        override fun <T : bl> a(modelClass: Class<T>): T {
            (AppInjector.get().appComponent().screenComponentFactory().create() as ScreenComponent).inject(this)

            // The cast is unchecked and modelClass is never read, so this factory only produces
            // CalendarViewModel.
            return CalendarViewModel(
                schedulersProvider = schedulersProvider,
                context = context,
                calendarUseCase = calendarUseCase
            ) as T
        }
    }
}
