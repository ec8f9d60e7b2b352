package unnamed

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

/**
 * The Rx scheduler helpers of RxExtensions.kt in call form: work on io, results on the main thread.
 */
object NetworkUtils {
    fun <T> schedulersIoToMainFlowable(source: Observable<T>, provider: SchedulersProvider): Observable<T> =
        source.schedulersIoToMainFlowable(provider)

    fun schedulersIoToMainSingle(source: Completable, provider: SchedulersProvider): Completable =
        source.subscribeOn(provider.io()).observeOn(provider.main())

    fun <T> schedulersIoToMainSingleAlt(source: Single<T>, provider: SchedulersProvider): Single<T> =
        source.schedulersIoToMainSingleAlt(provider)
}
