/*
 * Signals a one-shot refresh through a subject that completes right after emitting. refreshes()
 * swaps in a new subject once the old one has completed without error.
 */
package unnamed

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class RefreshSignal : UnitEventSource {
    var refreshSubject = PublishSubject.create<Unit>()

    override fun refresh() {
        refreshSubject.onNext(Unit)
        refreshSubject.onComplete()
    }

    override fun refreshes(): Observable<Unit> {
        if (refreshSubject.hasComplete() && refreshSubject.throwable == null) {
            refreshSubject = PublishSubject.create<Unit>()
        }

        return refreshSubject
    }
}
