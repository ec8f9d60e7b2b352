package unnamed

data class UrlInfo(
    val protocol: String,
    val url: String,
    val myLevelUrl: String,
    val chatUrl: String,
    val chatClientUrl: String,
    val pushNotificationsUrl: String,
    val pushNotificationsPath: String = ""
) {
    val chatBaseUrl
        get() = "$protocol://$chatUrl/"
}
