package unnamed

/**
 * Data keys of a push message.
 */
enum class RemoteMessageKey(val value: String) {
    TITLE("title"),
    DESCRIPTION("description"),
    DEEPLINK("deepLink"),
    BUTTON_TEXT("buttonText"),
    NOTIFICATION_ID("notificationId")
}
