package unnamed

internal abstract class ApiHolder<Api : Any>(
    serverUrl: ServerUrl,
    private val retrofitFactory: RetrofitFactory,
    private val clazz: Class<Api>
) : ServerUrlAware {
    /**
     * Volatile so that an api rebuilt in onUpdate on one thread is seen by readers on other
     * threads.
     */
    @Volatile
    internal var api = createApi(serverUrl)

    override fun onUpdate(newServerUrl: ServerUrl) {
        api = createApi(newServerUrl)
    }

    /**
     * Runs during construction, before subclass properties exist; overrides must not read them.
     */
    open fun createApi(serverUrl: ServerUrl): Api = retrofitFactory.createService(
        apiClass = clazz,
        serverUrl = serverUrl
    )
}
