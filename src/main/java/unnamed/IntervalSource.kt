/*
 * Publishes date intervals through a BehaviorRelay, so a new subscriber gets the latest range at
 * once. reset() pushes a private marker that intervals() filters out, so after a reset no interval
 * is replayed until setRange runs again.
 */
package unnamed

import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import io.reactivex.functions.Predicate
import org.joda.time.DateTime
import org.joda.time.Interval

class IntervalSource : IntervalProvider {

    private val relay: BehaviorRelay<Any> = BehaviorRelay.create()

    override fun reset() {
        relay.accept(resetMarker)
    }

    override fun intervals(): Observable<Interval> = relay
        .filter(NotResetMarkerFilter)
        .cast(Interval::class.java)

    override fun setRange(startDate: DateTime, endDate: DateTime) {
        relay.accept(Interval(startDate, endDate))
    }

    private object NotResetMarkerFilter : Predicate<Any> {
        override fun test(value: Any): Boolean = value != resetMarker
    }

    private companion object {
        /**
         * Compared by reference, so no Interval can be mistaken for it.
         */
        private val resetMarker = Any()
    }
}
