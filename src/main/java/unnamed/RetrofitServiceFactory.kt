package unnamed

import java.util.Objects

class RetrofitServiceFactory(moshiFactory: MoshiFactory, clientFactory: MediaPlaybackProvider) :
    ApiServiceFactory2(moshiFactory, clientFactory) {

    override fun <T> createService(clazz: Class<T>, serverUrl: ServerEnvironment): T {
        val builder = ks7.b()
        // The service base address is the environment's chat upload file address.
        builder.a(serverUrl.chatUploadFileAddress)
        // Each service gets a new client built for the given environment.
        builder.c(clientFactory.createClient(serverUrl))

        // The converter is registered before the call adapter; a null factory fails here with
        // "factory == null".
        val converterFactory = Objects.requireNonNull(ws7.c(moshiFactory.create()), "factory == null")
        builder.d.add(converterFactory)

        val adapterFactory = Objects.requireNonNull(vs7.b(), "factory == null")
        builder.e.add(adapterFactory)

        return builder
            .b()
            .b(clazz)
    }

}
