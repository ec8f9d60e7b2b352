/*
 * RxJava consumer that logs each received throwable through Timber as an error tagged
 * MainViewModel.
 */
package unnamed

import io.reactivex.functions.Consumer
import timber.log.Timber

object ErrorLogger2 : Consumer<Throwable?> {
    override fun accept(value: Throwable?) {
        Timber.tag("MainViewModel").e(value)
    }
}
