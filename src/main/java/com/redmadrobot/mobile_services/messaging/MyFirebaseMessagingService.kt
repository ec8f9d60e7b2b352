/*
 * Receives Firebase Cloud Messaging pushes and turns their data payloads into system
 * notifications. onCreate makes sure a channel with the fixed id fms_push_channel_id exists on
 * Android O and later, and onMessageReceived posts on that same channel. The tap intent, icon,
 * color and follow-up actions come from MessagingHelper.requireInstance() on each use. One lazily
 * built NotificationHelper supplies the context and NotificationManager to every callback.
 */
package com.redmadrobot.mobile_services.messaging

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import unnamed.MessageData
import unnamed.MessagingHelper
import unnamed.NotificationHelper
import unnamed.RemoteMessageKey

class MyFirebaseMessagingService : FirebaseMessagingService() {

    override fun handleIntent(intent: Intent) {
        // Both extras are dropped before super.handleIntent runs, so the base class dispatches the
        // intent without them.
        intent.removeExtra("gcm.n.e")
        intent.removeExtra("gcm.notification.e")
        super.handleIntent(intent)
    }

    /**
     * Lazy because a Service has no usable context while its fields initialize, so the helper is
     * built on the first callback.
     */
    private val lazyManager = lazy { NotificationHelper(applicationContext) }

    override fun onCreate() {
        super.onCreate()
        val notificationHelper = getNotificationHelper()
        // NotificationChannel exists only from API 26, so older versions post without a channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelName = notificationHelper.applicationContext.getString(
                MessagingHelper.requireInstance().getChannelNameRes()
            )
            // The channel is created only once, identified by its visible name
            val channelExists = notificationHelper.notificationManager.notificationChannels.any { channel ->
                channel.name == channelName
            }
            if (!channelExists) {
                // This id must equal the one passed to NotificationCompat.Builder below, or
                // notifications on O and later have no channel to go to.
                val channel = NotificationChannel(
                    "fms_push_channel_id",
                    channelName,
                    NotificationManager.IMPORTANCE_DEFAULT
                )
                notificationHelper.notificationManager.createNotificationChannel(channel)
            }
        }
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)

        val notificationHelper = getNotificationHelper()
        // Each field is looked up in the data map by its key, and a missing key gives null.
        val messageData = MessageData(
            title = remoteMessage.data[RemoteMessageKey.TITLE.value],
            description = remoteMessage.data[RemoteMessageKey.DESCRIPTION.value],
            deeplink = remoteMessage.data[RemoteMessageKey.DEEPLINK.value],
            deeplinkButtonText = remoteMessage.data[RemoteMessageKey.BUTTON_TEXT.value],
            notificationId = remoteMessage.data[RemoteMessageKey.NOTIFICATION_ID.value]
        )

        // A message is shown if either the title or the description has text; when both are blank
        // or missing, nothing is posted.
        if (messageData.description.isNullOrBlank() && messageData.title.isNullOrBlank()) return

        // The request code is messageData.hashCode(), and with FLAG_UPDATE_CURRENT a later message
        // with an equal hash updates the earlier PendingIntent. FLAG_IMMUTABLE is required on
        // Android 12 and later.
        val pendingIntent = PendingIntent.getActivity(
            notificationHelper.applicationContext,
            messageData.hashCode(),
            MessagingHelper.requireInstance().createOpenIntent(notificationHelper.applicationContext, messageData),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val notificationBuilder = NotificationCompat.Builder(notificationHelper.applicationContext, "fms_push_channel_id")
            .setSmallIcon(MessagingHelper.requireInstance().getSmallIconRes())
            .setColor(notificationHelper.applicationContext.getColor(MessagingHelper.requireInstance().getColorRes()))
            .setContentTitle(messageData.title)
            .setContentText(messageData.description)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)

        // A payload id of "42" gives 42, while a missing or non-numeric id such as "abc" gives
        // 1000, so such messages replace one another.
        val notificationId = messageData.notificationId?.toIntOrNull() ?: 1000

        notificationHelper.notificationManager.notify(notificationId, notificationBuilder.build())

        // Runs only when the payload carried an id and passes the raw string, not the parsed int.
        messageData.notificationId?.let {
            MessagingHelper.requireInstance().dismissNotification(notificationHelper.applicationContext, it)
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        val notificationHelper = getNotificationHelper()
        MessagingHelper.requireInstance().showNotification(notificationHelper.applicationContext, token)
    }

    private fun getNotificationHelper(): NotificationHelper {
        return lazyManager.value
    }
}
