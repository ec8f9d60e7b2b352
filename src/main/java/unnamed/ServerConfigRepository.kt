package unnamed

class ServerConfigRepository(
    private var serverUrl: ServerUrl,
    private val moshiFactory: MoshiFactory,
    private val clientFactory: OkHttpClientFactory
) : ServerUrlAware {

    /**
     * Each update replaces the stored URL, so the latest call wins.
     */
    override fun onUpdate(newServerUrl: ServerUrl) {
        serverUrl = newServerUrl
    }
}
