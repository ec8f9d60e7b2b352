/*
 * Specializes ApiHolder for UserApi, passing the server environment and Retrofit factory through
 * as given.
 */
package unnamed

class ApiServiceProvider(serverUrl: ServerEnvironment, retrofitFactory: RetrofitFactory) :
    ApiHolder<UserApi>(serverUrl, retrofitFactory, UserApi::class.java)
