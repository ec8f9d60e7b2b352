/*
 * Fails the waiting Completable with the exception from a failed location settings check.
 */
package unnamed

import com.google.android.gms.tasks.OnFailureListener
import io.reactivex.CompletableEmitter

class SettingsFailureListener(private val emitter: CompletableEmitter) : OnFailureListener {

    override fun onFailure(th: Exception) {
        emitter.onError(th)
    }
}
