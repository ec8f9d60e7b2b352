/*
 * Callbacks for period and range changes, plus a nested marker interface.
 */
package unnamed

interface SelectionListener {
    fun onPeriodSelected(period: RewardsViewModelFactory);

    fun onRangeChanged(period: RewardsFragment);

    interface Marker;
}
