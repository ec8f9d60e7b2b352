/*
 * A Publisher of OfferChange values that hands every subscriber straight to the wrapped flowable,
 * so the flowable alone decides what each subscriber receives and when.
 */
package unnamed

import io.reactivex.Flowable
import io.reactivex.Scheduler
import org.reactivestreams.Publisher
import org.reactivestreams.Subscriber

class OfferChangeSourceImpl(val flowable: Flowable<OfferChangeSource.OfferChange>, scheduler: Scheduler) : OfferChangeSource, Publisher<OfferChangeSource.OfferChange> {
    override fun subscribe(s: Subscriber<in OfferChangeSource.OfferChange>) {
        flowable.subscribe(s)
    }
}
