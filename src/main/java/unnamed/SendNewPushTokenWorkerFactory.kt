/*
 * Creates the token-sending worker and takes the repository from its Provider only at that point.
 */
package unnamed

import android.content.Context
import androidx.work.WorkerParameters
import com.redmadrobot.app.push.workers.SendNewPushTokenToServerWorker
import javax.inject.Provider

/**
 * Builds SendNewPushTokenToServerWorker with the app's notifications repository.
 */
class SendNewPushTokenWorkerFactory(
    private val notificationsRepository: Provider<NotificationsRepository>
) : AppWorkerFactory.ChildWorkerFactory {
    /**
     * get() is called once per worker, so each worker uses whatever the Provider returns at that
     * moment.
     */
    override fun create(context: Context, params: WorkerParameters) =
        SendNewPushTokenToServerWorker(context, params, notificationsRepository.get())
}
