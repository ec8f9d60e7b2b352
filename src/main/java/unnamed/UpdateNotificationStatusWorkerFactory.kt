/*
 * Creates UpdateNotificationStatusWorker for the app's worker factory.
 */
package unnamed

import android.content.Context
import androidx.work.WorkerParameters
import com.redmadrobot.app.push.workers.UpdateNotificationStatusWorker
import javax.inject.Provider

/**
 * Builds UpdateNotificationStatusWorker with the app's notifications repository.
 */
class UpdateNotificationStatusWorkerFactory(
    private val notificationsRepository: Provider<NotificationsRepository>
) : AppWorkerFactory.ChildWorkerFactory {
    /**
     * The Provider is asked on each create, so every worker gets what it supplies at that moment.
     */
    override fun create(context: Context, params: WorkerParameters) =
        UpdateNotificationStatusWorker(context, params, notificationsRepository.get())
}
