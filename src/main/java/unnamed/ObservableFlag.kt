/*
 * A Boolean value that can be set and watched as an Observable.
 */
package unnamed

import io.reactivex.Observable

interface ObservableFlag {

    fun observe(): Observable<Boolean>

    fun setValue(value: Boolean)
}
