/*
 * Builds a Retrofit service for a server environment. It uses the environment's address as the
 * base URL and an OkHttp client made for that environment by clientFactory.
 */
package unnamed

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import java.util.Objects

/**
 * Creates instances of the Retrofit [T] services.
 */
open class RetrofitFactory(
    protected val moshiFactory: MoshiFactory,
    protected val clientFactory: OkHttpClientFactory,
) {
    open fun <T> createService(
        clazz: Class<T>,
        serverUrl: ServerEnvironment,
    ): T {
        return Retrofit.Builder().run {
            baseUrl(serverUrl.getAddress())
            client(clientFactory.createPlayer(serverUrl))
            // Retrofit asks converters in the order they were added, so
            // NullOnEmptyConverterFactory gets the first chance before Moshi.
            converterFactories().add(Objects.requireNonNull(NullOnEmptyConverterFactory(), "factory == null"))
            converterFactories().add(
                Objects.requireNonNull(MoshiConverterFactory.create(moshiFactory.create()), "factory == null")
            )
            // Lets service methods return RxJava 2 types such as Single and Completable.
            callAdapterFactories().add(Objects.requireNonNull(RxJava2CallAdapterFactory.create(), "factory == null"))
            build()
        }.create(clazz)
    }
}
