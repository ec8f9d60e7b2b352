/*
 * Reports, as an RxJava Single, whether a Play in-app update is available. Each subscription asks
 * the AppUpdateManager for update info, and the task's listeners forward success or failure to the
 * emitter. The info is then mapped to true only when its availability equals UPDATE_AVAILABLE.
 */
package unnamed

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskExecutors
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.UpdateAvailability
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

class AppUpdateChecker(context: Context) : AppUpdateRepository {

    private val appUpdateManager: AppUpdateManager

    init {
        // Falls back to the given context when applicationContext is null.
        appUpdateManager = AppUpdateManagerFactory.create(context.applicationContext ?: context)
    }

    override fun isAppUpdateAvailable(): Single<Boolean> =
        Single.create(object : SingleOnSubscribe<AppUpdateInfo> {
            override fun subscribe(emitter: SingleEmitter<AppUpdateInfo>) {
                val task: Task<AppUpdateInfo> = appUpdateManager.appUpdateInfo
                // Both listeners run on the main thread, so the Single emits and maps there unless
                // a scheduler is applied downstream.
                task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, UpdateInfoSuccessListener(emitter))
                task.addOnFailureListener(TaskExecutors.MAIN_THREAD, UpdateFailureListener(emitter))
            }
        }).map { updateInfo -> updateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE }
}
