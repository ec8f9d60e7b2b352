/*
 * Completes an RxJava Single with the AppUpdateInfo from a successful Play task, pairing with the
 * failure listener in the update checker.
 */
package unnamed

import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.play.core.appupdate.AppUpdateInfo
import io.reactivex.SingleEmitter

internal class UpdateInfoSuccessListener constructor(private val emitter: SingleEmitter<AppUpdateInfo>) :
    OnSuccessListener<AppUpdateInfo> {
    /**
     * Passes the result to the emitter unchanged.
     */
    override fun onSuccess(result: AppUpdateInfo) {
        emitter.onSuccess(result)
    }
}
