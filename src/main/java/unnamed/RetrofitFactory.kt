package unnamed

import java.util.Objects

/**
 * Creates instances of the Retrofit [T] services.
 */
open class RetrofitFactory(
    private val moshiFactory: MoshiFactory,
    private val clientFactory: MediaPlaybackProvider,
) {
    open fun <T> createService(
        clazz: Class<T>,
        serverUrl: ServerUrl,
    ): T {
        return Retrofit.Builder().run {
            baseUrl(serverUrl.address)
            // The HTTP client is built per server URL.
            client(clientFactory.createPlayer(serverUrl))
            // Retrofit uses the first converter that handles a type, so the empty-body converter
            // must precede Moshi.
            converterFactories.add(Objects.requireNonNull(NullOnEmptyConverterFactory(), "factory == null"))
            converterFactories.add(
                Objects.requireNonNull(MoshiConverterFactory.create(moshiFactory.create()), "factory == null")
            )
            callAdapterFactories.add(Objects.requireNonNull(RxCallAdapterFactory.create(), "factory == null"))
            build()
        }.create(clazz)
    }
}
