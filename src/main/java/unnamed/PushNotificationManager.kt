/*
 * Supplies pieces of push handling: an intent that opens SingleActivity carrying the push's
 * deeplink and notification id, two one-shot WorkManager jobs, and resource ids for the icon,
 * color and channel name. showNotification queues sending a new push token to the server, and
 * dismissNotification queues a notification-status update; both jobs wait for a network
 * connection. Each job has a unique name with REPLACE, so a new request cancels an unfinished
 * earlier job of the same name.
 */
package unnamed

import android.content.Context
import android.content.Intent

import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

import com.redmadrobot.app.push.workers.SendNewPushTokenToServerWorker
import com.redmadrobot.app.push.workers.UpdateNotificationStatusWorker
import com.redmadrobot.app.ui.SingleActivity

class PushNotificationManager : MessagingHelper {
    override fun createOpenIntent(context: Context, payload: MessageData): Intent {
        val deeplink = payload.deeplink
        val notificationId = payload.notificationId
        // NEW_TASK allows the start from a non-activity context, and CLEAR_TOP removes activities
        // that sit above an existing SingleActivity.
        return Intent(context, SingleActivity::class.java)
            .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
            .apply {
                // Each extra is added only when its value is non-null, so the receiver must treat
                // a missing key as no value.
                deeplink?.let {
                    putExtra(PushIntentExtra.DEEPLINK.value, deeplink)
                }
                notificationId?.let {
                    putExtra(PushIntentExtra.NOTIFICATION_ID.value, notificationId)
                }
            }
    }

    override fun showNotification(context: Context, pushToken: String) {
        // For example, if two tokens arrive before the first job finishes, the first job is
        // cancelled and only the newer token is sent.
        WorkManager.getInstance(context)
            .enqueueUniqueWork(
                "UPDATE_PUSH_TOKEN_TASK",
                ExistingWorkPolicy.REPLACE,
                OneTimeWorkRequest.Builder(SendNewPushTokenToServerWorker::class.java)
                    .setConstraints(
                        Constraints.Builder()
                            .setRequiredNetworkType(NetworkType.CONNECTED)
                            .build(),
                    )
                    .setInputData(
                        Data.Builder()
                            .putString("PUSH_TOKEN", pushToken)
                            .build(),
                    )
                    .build(),
            )
    }

    /**
     * The id goes to the worker as input data under NOTIFICATION_ID, and a newer dismissal
     * replaces an unfinished one.
     */
    override fun dismissNotification(context: Context, notificationId: String) {
        WorkManager.getInstance(context)
            .enqueueUniqueWork(
                "UPDATE_NOTIFICATION_STATUS_TASK",
                ExistingWorkPolicy.REPLACE,
                OneTimeWorkRequest.Builder(UpdateNotificationStatusWorker::class.java)
                    .setConstraints(
                        Constraints.Builder()
                            .setRequiredNetworkType(NetworkType.CONNECTED)
                            .build(),
                    )
                    .setInputData(
                        Data.Builder()
                            .putString("NOTIFICATION_ID", notificationId)
                            .build(),
                    )
                    .build(),
            )
    }

    override fun getSmallIconRes(): Int {
        return 2131689474
    }

    override fun getColorRes(): Int {
        return R.color.rourke
    }

    /**
     * Used as the name of the notification channel.
     */
    override fun getChannelNameRes(): Int {
        return R.string.notification_channel_name
    }
}
