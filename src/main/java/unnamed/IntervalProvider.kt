/*
 * The contract for a source of Joda intervals whose range can be set or reset.
 */
package unnamed

import io.reactivex.Observable
import org.joda.time.DateTime
import org.joda.time.Interval

interface IntervalProvider {

    fun intervals(): Observable<Interval>

    fun setRange(start: DateTime, end: DateTime)

    fun reset()

}
