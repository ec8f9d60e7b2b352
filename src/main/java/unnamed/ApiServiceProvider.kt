package unnamed

/**
 * Binds ApiHolder to UserApi for the given server environment.
 */
class ApiServiceProvider(serverUrl: ServerEnvironment, retrofitFactory: ApiServiceFactory2) :
    ApiHolder<UserApi>(serverUrl, retrofitFactory, UserApi::class.java)
