/*
 * Builds a service of type Api through the retrofit factory and swaps in a fresh one each time
 * onUpdate reports a new server environment.
 */
package unnamed

abstract class ApiHolder<Api : Any>(
    serverUrl: ServerEnvironment,
    private val retrofitFactory: RetrofitFactory,
    private val clazz: Class<Api>
) : UpdateListener {
    /**
     * Volatile so that threads reading api see the instance that onUpdate replaced.
     */
    @Volatile
    internal var api = createApi(serverUrl)

    override fun onUpdate(newServerUrl: ServerEnvironment) {
        api = createApi(newServerUrl)
    }

    open fun createApi(serverUrl: ServerEnvironment): Api = retrofitFactory.createService(
        clazz = clazz,
        serverUrl = serverUrl
    )
}
