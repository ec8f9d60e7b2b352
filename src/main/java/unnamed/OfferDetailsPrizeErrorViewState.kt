/*
 * Holds the prize error state: whether to show a timer, the days, hours and minutes left, and
 * whether to retry; each defaults to false or zero.
 */
package unnamed

data class OfferDetailsPrizeErrorViewState(
    val isNeedToShowTimer: Boolean = false,
    val timeToNext: TimeUntil = TimeUntil(),
    val isNeedToRetry: Boolean = false
) {

    data class TimeUntil(
        val days: Long = 0,
        val hours: Long = 0,
        val minutes: Long = 0
    )
}
