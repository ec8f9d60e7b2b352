package unnamed

class ServerConfigRepository(
    private var serverUrl: ServerEnvironment,
    private val moshiFactory: MoshiFactory,
    private val clientFactory: OkHttpClientFactory
) : UpdateListener {

    /**
     * Each update replaces the stored URL, so the latest call wins.
     */
    override fun onUpdate(newServerUrl: ServerEnvironment) {
        serverUrl = newServerUrl
    }
}
