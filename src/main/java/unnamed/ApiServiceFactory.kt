/*
 * Binds the shared API holder to ServiceApi, passing the server environment and factory straight
 * through.
 */
package unnamed

class ApiServiceFactory(
    serverUrl: ServerEnvironment,
    retrofitFactory: ApiServiceFactory2
): ApiHolder<ServiceApi>(serverUrl, retrofitFactory, ServiceApi::class.java)
