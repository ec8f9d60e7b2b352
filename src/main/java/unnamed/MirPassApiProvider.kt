package unnamed

/**
 * Binds the generic holder to MirPassApi, on the auth-zone server.
 */
class MirPassApiProvider(serverUrl: ServerEnvironment, retrofitFactory: RetrofitFactory) :
    ApiHolder<MirPassApi>(serverUrl, retrofitFactory, MirPassApi::class.java)
