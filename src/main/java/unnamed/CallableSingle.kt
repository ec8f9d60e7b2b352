/*
 * Runs the function when a Single is subscribed and emits its value; an exception from the
 * function or from onSuccess becomes the error instead.
 */
package unnamed

import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.plugins.RxJavaPlugins

class CallableSingle<T>(private val callable: () -> T) : SingleOnSubscribe<T> {
    override fun subscribe(emitter: SingleEmitter<T>) {
        val error = try {
            val t = callable()
            try {
                emitter.onSuccess(t)
                return
            } catch (err: Exception) {
                err
            }
        } catch (err: Exception) {
            err
        }
        // tryOnError returns false once the emitter is finished, so the error then goes to
        // RxJavaPlugins.
        if (!emitter.tryOnError(error)) {
            RxJavaPlugins.onError(error)
        }
    }
}
