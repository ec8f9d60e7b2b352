/*
 * Holds the selected server environment and the SSL pinning flag, both read from preferences once
 * at construction. The init block then loads pins for the selected server's base URL.
 */
package unnamed

class ServerConfigStore(
    val storage: AppPreferences,
    val encryptedStorage: PreferencesStore
) {

    val listeners: MutableSet<UpdateListener> = HashSet()

    /**
     * Resolution order is the saved title, then the environment whose serverType is "Prod", then
     * AppConfig.defaultServer. An unknown saved title falls through to the Prod lookup.
     */
    private var _currentServer: ServerEnvironment = storage.preferences.getString("CURRENT_SERVER_TITLE_KEY", null)
        ?.let { title -> ServerEnvironment.values().associateBy { server -> server.title }[title] }
        ?: ServerEnvironment.values().associateBy { server -> server.serverType }["Prod"]
        ?: AppConfig.defaultServer

    var isSslPinningEnabled: Boolean =
        storage.preferences.getBoolean("IS_SSL_PINNING_ENABLED", AppConfig.ENABLE_SSL_PINNING)

    var currentServer: ServerEnvironment
        get() = _currentServer
        set(value) {
            _currentServer = value
        }

    fun addListener(listener: UpdateListener) {
        listeners.add(listener)
    }

    init {
        _currentServer.serverInfo.loadPins(_currentServer.baseUrl, encryptedStorage)
    }
}
