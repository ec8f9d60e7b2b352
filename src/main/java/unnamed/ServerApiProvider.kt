/*
 * An ApiHolder fixed to AuthApi, built from the environment and the factory.
 */
package unnamed

class ServerApiProvider(serverUrl: ServerEnvironment, retrofitFactory: RetrofitFactory)
    : ApiHolder<AuthApi>(serverUrl, retrofitFactory, AuthApi::class.java)
