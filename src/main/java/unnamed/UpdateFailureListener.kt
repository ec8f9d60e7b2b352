/*
 * Forwards a failed update-info task's exception to an RxJava Single emitter, ending that
 * subscription with an error.
 */
package unnamed

import com.google.android.gms.tasks.OnFailureListener
import com.google.android.play.core.appupdate.AppUpdateInfo
import io.reactivex.SingleEmitter

internal class UpdateFailureListener constructor(private val emitter: SingleEmitter<AppUpdateInfo>) :
    OnFailureListener {
    /**
     * Passes the task's exception to the emitter's onError.
     */
    override fun onFailure(ex: Exception) {
        emitter.onError(ex)
    }
}
