/*
 * Shows a bottom-sheet calendar, from January 2014 to the current month, in which the user picks a
 * date range and reports it through CalendarViewModel. onDayClick updates startDate and endDate,
 * and notifyCalendarChanged redraws the days from those fields. The done button sends both dates
 * as a SingleCalendarSelectedDatesEvent only when both are set, then closes the sheet. Events
 * coming back from the view model pass through handleEvents, which overwrites the range and
 * redraws. viewModel is assigned last in onViewCreated, before any button click can reach it.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import kotlinx.android.synthetic.main.fragment_calendar_dialog.*
import kotlinx.android.synthetic.main.fragment_calendar_dialog.fragment_calendar_dialog_calendar_view as calendarView
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.DayOwner
import java.time.LocalDate
import java.time.YearMonth
import java.time.temporal.WeekFields
import java.util.Locale

class CalendarBottomDialogFragment:
        BottomSheetFragment() {

    /**
     * Captured once, when the fragment is created. Days after it stay unpickable even if the sheet
     * is open past midnight.
     */
    private val today = LocalDate.now()

    var startDate: LocalDate? = null
        set(value) {
            field = value
        }

    var endDate: LocalDate? = null
        set(value) {
            field = value
        }

    lateinit var viewModel: CalendarViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_calendar_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        calendarView.dayBinder = CalendarDayBinder(this)
        calendarView.monthHeaderBinder = MonthViewBinder(this)

        val currentMonth = YearMonth.now()
        val startMonth = START_MONTH
        val firstDayOfWeek = WeekFields.of(Locale.getDefault()).firstDayOfWeek
        // Months run from START_MONTH through the current month. Weeks start on the default
        // locale's first day, for example Sunday for Locale.US.
        calendarView.setup(startMonth, currentMonth, firstDayOfWeek)
        calendarView.scrollToMonth(currentMonth)

        // Three month margins are written back unchanged, the fourth is set, then the view is refreshed
        val marginsView = calendarView
        marginsView.monthMarginStart = marginsView.monthMarginStart
        marginsView.monthMarginEnd = marginsView.monthMarginEnd
        marginsView.monthMarginTop = marginsView.monthMarginTop
        marginsView.monthMarginBottom = MONTH_MARGIN
        marginsView.updateMonthConfiguration()
        // Removing the item animator keeps the redraw after each click from animating.
        calendarView.itemAnimator = null

        fragment_calendar_dialog_close.setOnClickListener { dismiss() }
        fragment_calendar_dialog_done.setOnClickListener {
            // A half-picked range with only a start sends nothing, but the sheet still closes.
            if (startDate != null && endDate != null) {
                viewModel.triggerEvent(
                        SingleCalendarSelectedDatesEvent(
                                startDate = startDate!!,
                                endDate = endDate!!
                        )
                )
            }
            dismiss()
        }

        viewModel = ViewModelProviders.of(this, CalendarViewModel.CalendarViewModelFactory())
                .get(CalendarViewModel::class.java)
        // Observation is tied to the view lifecycle, so handleEvents runs only while the view
        // exists.
        viewModel.events.observe(viewLifecycleOwner, NonNullObserver(::handleEvents))
    }

    /**
     * Only SingleCalendarSelectedDatesEvent is handled, and every other event is ignored.
     */
    private fun handleEvents(event: UiEvent) {
        if (event is SingleCalendarSelectedDatesEvent) {
            this.startDate = event.startDate
            this.endDate = event.endDate
            calendarView.notifyCalendarChanged()
            return
        }
    }

    fun onDayClick(day: CalendarDay) {
        // Days after today, and days shown from a neighbouring month, are ignored.
        if (day.date.isAfter(today) || day.owner != DayOwner.THIS_MONTH) {
            return
        }
        val date = day.date
        val start = startDate
        // With a start already set, a click after a full range begins a new range. An earlier day
        // becomes the start and the old start becomes the end: with start 10 March, clicking 5
        // March gives 5–10 March. A later day becomes the end, and clicking the start again
        // changes nothing.
        if (start != null) {
            if (endDate != null) {
                startDate = date
                endDate = null
            } else if (date < start) {
                val swapDate = startDate
                startDate = date
                endDate = swapDate
            } else if (date != startDate) {
                endDate = date
            }
        } else {
            // With no start yet, the clicked day becomes the start.
            startDate = date
        }

        calendarView.notifyCalendarChanged()
    }

    override fun getFragmentTag(): String = "CalendarBottomDialogFragment"

    companion object {
        /**
         * 16.dpToPxInt() is evaluated once, when the companion is first loaded.
         */
        private val MONTH_MARGIN = 16.dpToPxInt()
        /**
         * Resolves to YearMonth January 2014, the earliest month the calendar offers.
         */
        private val START_MONTH = run {
            val date = LocalDate.of(2014, 1, 1)
            YearMonth.of(date.year, date.month)
        }
    }
}
