/*
 * Every function forwards to a static AppUtils helper and passes null for the AppUtils arguments
 * it does not expose. The applySchedulers trio gives Observable, Single and Completable one common
 * name.
 */
package unnamed

import android.content.Context
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

// Extension forms of AppUtils' Rx helpers for Kotlin callers.

@Suppress("UNCHECKED_CAST")
fun timerObservable(count: Long, period: Long = 1L, timeUnit: TimeUnit = TimeUnit.SECONDS): Observable<Long> =
    AppUtils.timerObservable(count, period, timeUnit, 0) as Observable<Long>

/**
 * The Observable form of the AppUtils scheduler helper.
 */
fun <T> Observable<T>.schedulersIoToMainFlowable(provider: SchedulersProvider): Observable<T> = AppUtils.schedulersIoToMainFlowable(this, provider)

/**
 * For a Completable this goes through AppUtils.schedulersIoToMainSingle, despite the Single in its
 * name.
 */
fun Completable.schedulersIoToMainSingle(provider: SchedulersProvider): Completable = AppUtils.schedulersIoToMainSingle(this, provider)

/**
 * Calls the same AppUtils method as schedulersIoToMainSingleAlt below, so both names behave alike.
 */
fun <T> Single<T>.schedulersIoToMain(provider: SchedulersProvider): Single<T> = AppUtils.schedulersIoToMainSingleAlt(this, provider)

/**
 * The Single form that applySchedulers uses.
 */
fun <T> Single<T>.schedulersIoToMainSingleAlt(provider: SchedulersProvider): Single<T> = AppUtils.schedulersIoToMainSingleAlt(this, provider)

/**
 * The text AppUtils.reportError shows for the throwable.
 */
fun Context.errorText(throwable: Throwable): String {
    // Stays empty unless reportError calls the callback before it returns.
    var text = ""
    // The fourth argument is the callback whose message argument becomes the returned text.
    AppUtils.reportError(throwable, null, null, { _: Any?, message: Any? -> text = message as String; Unit }, this)
    return text
}

/**
 * The error callback gets the throwable and the text to show for it (AppUtils.reportError).
 */
fun <T> Observable<T>.smartSubscribeFlowable(
    onNext: (T) -> Unit,
    onComplete: (() -> Unit)? = null,
    onError: ((Throwable, String) -> Unit)? = null,
    context: Context
): Disposable = AppUtils.smartSubscribeFlowable(this, onNext, onComplete, null, null, onError, context, 0)

/**
 * onFinal comes after onError here, in the order AppUtils takes them.
 */
fun <T> Single<T>.smartSubscribeSingle(
    onSuccess: (T) -> Unit,
    onError: ((Throwable, String) -> Unit)? = null,
    onFinal: (() -> Unit)? = null,
    context: Context
): Disposable = AppUtils.smartSubscribeSingle(this, onSuccess, null, null, onError, onFinal, context, 0)

/**
 * A Completable has only onComplete and onError, plus the context the error text is built with.
 */
fun Completable.smartSubscribe(
    onComplete: () -> Unit,
    onError: ((Throwable, String) -> Unit)? = null,
    context: Context
): Disposable = AppUtils.smartSubscribe(this, onComplete, null, null, onError, context, 0)

/**
 * Same result as schedulersIoToMainFlowable.
 */
fun <T> Observable<T>.applySchedulers(provider: SchedulersProvider): Observable<T> = schedulersIoToMainFlowable(provider)

/**
 * Same result as schedulersIoToMainSingleAlt.
 */
fun <T> Single<T>.applySchedulers(provider: SchedulersProvider): Single<T> = schedulersIoToMainSingleAlt(provider)

/**
 * Same result as schedulersIoToMainSingle.
 */
fun Completable.applySchedulers(provider: SchedulersProvider): Completable = schedulersIoToMainSingle(provider)
