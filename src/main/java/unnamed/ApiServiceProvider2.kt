/*
 * Exposes ChatFileApi through ApiHolder, built from a server environment and Retrofit factory.
 */
package unnamed

class ApiServiceProvider2(
    serverUrl: ServerEnvironment,
    retrofitFactory: RetrofitServiceFactory
) : ApiHolder<ChatFileApi>(serverUrl, retrofitFactory, ChatFileApi::class.java)
