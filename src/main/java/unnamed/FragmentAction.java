/*
 * Action bound to a BaseCashbackFragmentImpl, in which step picks one of six cashback screen
 * actions and each handled step returns qd6.a. Steps 0, 4 and 5 open promotions, reload cashback
 * and show the description bottom sheet. Step 1 logs an analytics event and then opens the period
 * picker. Step 2 resets the period to all time. Step 3 emits an event chosen from the current
 * period.
 */
package unnamed;

import androidx.fragment.app.FragmentManager;

public final class FragmentAction extends bh6 implements tf6 {

    public final int step;
    public final Object owner;

    public FragmentAction(int step, Object owner) {
        super(0);
        this.step = step;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (step) {
            case 0:
                BaseCashbackFragmentImpl.openPromotions((BaseCashbackFragmentImpl) owner);
                return qd6.a;
            case 1:
                // The event name comes from a string resource, and logging is skipped when
                // Analytics.tracker is null, but the picker opens either way.
                String string = BaseCashbackFragmentImpl.getViewModel((BaseCashbackFragmentImpl) owner).context.getString(R.string.analytics_on_click_cashback_calendar);
                AnalyticsEvent event = new ScreenEvent(string);
                AnalyticsTracker tracker = Analytics.tracker;
                if (tracker != null) {
                    tracker.track(event.name, event.params);
                }
                ((BaseCashbackFragmentImpl) owner).showPeriodPicker();
                return qd6.a;
            case 2:
                // After onResetClick, the period is set to all time first, and then the calendar
                // selection is cleared.
                BaseCashbackFragmentImpl.onResetClick((BaseCashbackFragmentImpl) owner);
                CashbackViewModel cashbackViewModel = BaseCashbackFragmentImpl.getViewModel((BaseCashbackFragmentImpl) owner);
                DateRange.AllTime dateRange = DateRange.AllTime.instance;
                cashbackViewModel.selectPeriod(dateRange);
                cashbackViewModel.calendarUseCase.selection.reset();
                return qd6.a;
            case 3:
                CashbackViewModel2 viewModel = BaseCashbackFragmentImpl.getViewModel((BaseCashbackFragmentImpl) owner);
                DateRange period = viewModel.state.holder.period;
                // DefaultState is emitted when zg6.a holds for the period and any of AllTime,
                // LastMonth or LastWeek, and NoOpItem is emitted otherwise.
                DefaultLayer periodEvent = zg6.a(period, DateRange.AllTime.instance) || zg6.a(period, DateRange.LastMonth.instance) || zg6.a(period, DateRange.LastWeek.instance) ? DefaultState.INSTANCE : NoOpItem.instance;
                RelayExtensionsKt.emit(viewModel.mutableEvents, periodEvent);
                return qd6.a;
            case 4:
                BaseCashbackFragmentImpl.getViewModel((BaseCashbackFragmentImpl) owner).loadCashback();
                return qd6.a;
            case 5:
                BaseBottomSheetFragment baseBottomSheetFragment = new CashbackDescriptionBottomDialogFragment();
                // The bottom sheet is shown with the fragment manager that the fragment's V()
                // returns.
                FragmentManager fragmentManager = ((BaseCashbackFragmentImpl) owner).V();
                baseBottomSheetFragment.show2(fragmentManager);
                return qd6.a;
            default:
                // Any other step throws a NullPointerException.
                throw null;
        }
    }

}
