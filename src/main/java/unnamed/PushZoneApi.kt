package unnamed

/**
 * Binds the generic holder to NotificationsApi; the factory decides the push server's address.
 */
class PushZoneApi(val serverUrl: ServerEnvironment, val retrofitFactory: RetrofitFactory) :
    ApiHolder<NotificationsApi>(serverUrl, retrofitFactory, NotificationsApi::class.java) {

    val notificationsApi: NotificationsApi
        get() = api
}
