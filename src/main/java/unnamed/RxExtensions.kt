package unnamed

import android.content.Context
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

// Rx helpers the screens call (the decompiled forms stand in AppUtils.java).

/**
 * Emits the remaining count once per period, starting right away: 10 gives 9, 8, ... 0.
 */
fun timerObservable(count: Long, period: Long = 1L, timeUnit: TimeUnit = TimeUnit.SECONDS): Observable<Long> {
    require(count >= 0L) { "count >= 0 required but it was $count" }
    return Observable.interval(0L, period, timeUnit, Schedulers.computation()).take(count).map(RemainingTimeMapper(count))
}

fun <T> Observable<T>.schedulersIoToMainFlowable(provider: SchedulersProvider): Observable<T> =
    subscribeOn(provider.io()).observeOn(provider.main())

fun Completable.schedulersIoToMainSingle(provider: SchedulersProvider): Completable =
    subscribeOn(provider.io()).observeOn(provider.main())

fun <T> Single<T>.schedulersIoToMain(provider: SchedulersProvider): Single<T> = schedulersIoToMainSingleAlt(provider)

fun <T> Single<T>.schedulersIoToMainSingleAlt(provider: SchedulersProvider): Single<T> =
    subscribeOn(provider.io()).observeOn(provider.main())

/**
 * The error callback gets the throwable and the text to show for it.
 */
fun Context.errorText(throwable: Throwable): String = when {
    throwable.isNetworkError() -> getString(R.string.error_view_default_network_error_message)
    else -> throwable.message ?: getString(R.string.error_app_unknown)
}

fun <T> Observable<T>.smartSubscribeFlowable(
    onNext: (T) -> Unit,
    onComplete: (() -> Unit)? = null,
    onError: ((Throwable, String) -> Unit)? = null,
    context: Context
): Disposable = subscribe(
    { onNext(it) },
    { onError?.invoke(it, context.errorText(it)) },
    { onComplete?.invoke() }
)

fun <T> Single<T>.smartSubscribeSingle(
    onSuccess: (T) -> Unit,
    onError: ((Throwable, String) -> Unit)? = null,
    onFinal: (() -> Unit)? = null,
    context: Context
): Disposable = (if (onFinal != null) doFinally { onFinal() } else this).subscribe(
    { onSuccess(it) },
    { onError?.invoke(it, context.errorText(it)) }
)

fun Completable.smartSubscribe(
    onComplete: () -> Unit,
    onError: ((Throwable, String) -> Unit)? = null,
    context: Context
): Disposable = subscribe(
    { onComplete() },
    { onError?.invoke(it, context.errorText(it)) }
)

fun <T> Observable<T>.applySchedulers(provider: SchedulersProvider): Observable<T> = schedulersIoToMainFlowable(provider)

fun <T> Single<T>.applySchedulers(provider: SchedulersProvider): Single<T> = schedulersIoToMainSingleAlt(provider)

fun Completable.applySchedulers(provider: SchedulersProvider): Completable =
    subscribeOn(provider.io()).observeOn(provider.main())
