/*
 * Click listener whose id picks between two actions on a CalendarBottomDialogFragment. With id 0
 * it only calls setLightStatusBar on the fragment. With id 1 it first reads the fragment's
 * selected start and end dates and passes them to the calendar repository as a from/to DateTime
 * range, and then calls setLightStatusBar.
 */
package unnamed;

import android.view.View;

import j$.time.LocalDate;
import j$.time.LocalDateTime;
import j$.time.LocalTime;

import org.joda.time.DateTime;

public final class DateRangeClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick: 0 or 1; owner is cast to CalendarBottomDialogFragment in both
     * branches.
     */
    public final int id;
    public final Object owner;

    public DateRangeClickListener(int i, Object obj) {
        this.id = i;
        this.owner = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.id;
        if (i != 0) {
            if (i != 1) {
                throw null;
            }
            CalendarBottomDialogFragment fragment = (CalendarBottomDialogFragment) this.owner;
            CalendarViewModel viewModel = fragment.viewModel;
            // The view model must be set on the fragment before a click with id 1 arrives, or
            // onClick throws.
            if (viewModel == null) {
                RuntimeChecks.throwUninitialized("viewModel");
                throw null;
            }
            LocalDate start = fragment.startDate;
            LocalDate end = fragment.endDate;
            // With no start date, the repository is left untouched and only the status bar call
            // runs.
            if (start != null) {
                CalendarUseCase calendarUseCase = viewModel.calendarUseCase;
                // a single selected day covers the whole day
                if (end == null) {
                    end = start;
                }
                if (calendarUseCase == null) {
                    throw null;
                }
                CalendarRepository repository = calendarUseCase.repository;
                LocalDateTime startTime = start.atStartOfDay();
                DateTime from = DateParser.toDateTime(startTime);
                // LocalTime.MAX is 23:59:59.999999999, so when only a start day is picked the
                // range runs from 00:00 to the last instant of that same day.
                LocalDateTime endTime = end.atTime(LocalTime.MAX);
                repository.setRange(from, DateParser.toDateTime(endTime));
            }
            ((CalendarBottomDialogFragment) this.owner).setLightStatusBar();
            return;
        }
        ((CalendarBottomDialogFragment) this.owner).setLightStatusBar();
    }
}
