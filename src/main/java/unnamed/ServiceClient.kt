/*
 * Binds ApiHolder to the RemoteApi interface for the given server environment.
 */
package unnamed

class ServiceClient(
    serverUrl: ServerEnvironment,
    retrofitFactory: RetrofitFactory
) : ApiHolder<RemoteApi>(
    serverUrl = serverUrl,
    retrofitFactory = retrofitFactory,
    clazz = RemoteApi::class.java
)
