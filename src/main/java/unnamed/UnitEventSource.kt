/*
 * Declares a refresh call and an Observable that emits Unit values.
 */
package unnamed

import io.reactivex.Observable

interface UnitEventSource {
    fun refreshes(): Observable<Unit>

    fun refresh()
}
