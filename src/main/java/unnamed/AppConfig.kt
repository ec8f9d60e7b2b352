package unnamed

/**
 * Build settings of the network layer: the server used when none is chosen and whether SSL pinning
 * starts enabled. A local run or test sets the system property "app.server" (host:port) to send
 * every server's calls to that address instead of the server's own hosts.
 */
object AppConfig {

    val defaultServer: ServerEnvironment = ServerEnvironment.CUSTOMER_PROD

    val ENABLE_SSL_PINNING: Boolean = !BuildConfig.DEBUG

    fun serverUrlInfo(urlInfo: UrlInfo): UrlInfo = System.getProperty("app.server")
        ?.let { host -> urlInfo.copy(url = host, myLevelUrl = "$host/my-level", chatUrl = host, pushNotificationsUrl = host) }
        ?: urlInfo
}
