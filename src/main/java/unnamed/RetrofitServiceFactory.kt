/*
 * Builds a Retrofit service for the given environment. It uses the environment's chat upload file
 * address as base URL, a client from clientFactory.createPlayer, a Moshi converter and an RxJava2
 * call adapter. A new Retrofit instance is built on every call.
 */
package unnamed

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import java.util.Objects

class RetrofitServiceFactory(moshiFactory: MoshiFactory, clientFactory: OkHttpClientFactory) :
    RetrofitFactory(moshiFactory, clientFactory) {

    override fun <T> createService(clazz: Class<T>, serverUrl: ServerEnvironment): T {
        val builder = Retrofit.Builder()
        builder.baseUrl(serverUrl.chatUploadFileAddress)
        builder.client(clientFactory.createPlayer(serverUrl))

        // requireNonNull throws NullPointerException with the message "factory == null" if
        // creation returns null.
        val converterFactory = Objects.requireNonNull(MoshiConverterFactory.create(moshiFactory.create()), "factory == null")
        builder.converterFactories().add(converterFactory)

        val adapterFactory = Objects.requireNonNull(RxJava2CallAdapterFactory.create(), "factory == null")
        builder.callAdapterFactories().add(adapterFactory)

        return builder
            .build()
            .create(clazz)
    }

}
