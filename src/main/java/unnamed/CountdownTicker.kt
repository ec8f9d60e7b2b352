/*
 * Splits a count of remaining seconds into days, hours and minutes, stores them in the owner's
 * current state and emits that state to observers.
 */
package unnamed

import org.joda.time.Days
import org.joda.time.Hours
import org.joda.time.Minutes

internal class CountdownTicker : Function1<Number, Unit> {

    private val owner: BirthDateViewModel

    constructor(owner: BirthDateViewModel) {
        this.owner = owner
    }

    override fun invoke(seconds: Number) {

        val secondsLeft = seconds.toLong()
        val currentState = owner.currentState
        val d = Days.ONE.toStandardSeconds().seconds.toLong()
        val h = Hours.ONE.toStandardSeconds().seconds.toLong()
        val m = Minutes.ONE.toStandardSeconds().seconds.toLong()
        // One minute is added before dividing. For example, 90 seconds becomes 150, which gives 0
        // days, 0 hours and 2 minutes, and 0 seconds shows 1 minute.
        val totalSecondsLeft = secondsLeft + m
        val days = totalSecondsLeft / d
        // Hours come from the remainder after whole days, and minutes from the remainder after
        // whole hours.
        val hours = (totalSecondsLeft % d) / h
        val minutes = (totalSecondsLeft % h) / m

        // The state is replaced before emitting because the emit below reads owner.currentState
        // again.
        owner
            .currentState = currentState
            .copy(
                timeToNext = OfferDetailsPrizeErrorViewState.TimeUntil(
                    days = days,
                    hours = hours,
                    minutes = minutes
                )
            )
        owner
            .mutableState
            .emit(owner.currentState)
    }
}
