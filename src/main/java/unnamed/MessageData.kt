package unnamed

/**
 * What a push message carries, read from its data keys.
 */
data class MessageData(
    val title: String?,
    val description: String?,
    val deeplink: String?,
    val deeplinkButtonText: String?,
    val notificationId: String?
)
