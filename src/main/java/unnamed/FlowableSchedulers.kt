/*
 * Subscribes on the provider's io scheduler and emits items on its main scheduler.
 */
package unnamed

import io.reactivex.Flowable

fun <T> Flowable<T>.applySchedulers(provider: SchedulersProvider): Flowable<T> =
    subscribeOn(provider.io()).observeOn(provider.main())
