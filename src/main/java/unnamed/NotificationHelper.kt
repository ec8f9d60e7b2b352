package unnamed

import android.app.NotificationManager
import android.content.Context

/**
 * The messaging service's application context and the system notification manager it posts with.
 */
class NotificationHelper(val applicationContext: Context) {
    val notificationManager: NotificationManager = applicationContext.getSystemService(NotificationManager::class.java)
}
