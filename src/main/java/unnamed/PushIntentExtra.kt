package unnamed

/**
 * Extras of the intent a notification opens SingleActivity with.
 */
enum class PushIntentExtra(val value: String) {
    DEEPLINK("DEEPLINK"),
    NOTIFICATION_ID("NOTIFICATION_ID")
}
