/*
 * Extends RetrofitFactory so that each service it creates talks to the push server, using the base
 * factory's Moshi and OkHttp factories for parsing and the client.
 */
package unnamed

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * Builds services on the environment's push server address rather than its api address.
 */
class PushRetrofitFactory(moshiFactory: MoshiFactory, clientFactory: OkHttpClientFactory) :
    RetrofitFactory(moshiFactory, clientFactory) {

    /**
     * A new Retrofit is built on every call. Converter factories are tried in the order added, so
     * NullOnEmptyConverterFactory sees each body before Moshi does.
     */
    override fun <T> createService(clazz: Class<T>, serverUrl: ServerEnvironment): T =
        Retrofit.Builder()
            .baseUrl(serverUrl.pushAddress)
            .client(clientFactory.createPlayer(serverUrl))
            .addConverterFactory(NullOnEmptyConverterFactory())
            .addConverterFactory(MoshiConverterFactory.create(moshiFactory.create()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(clazz)
}
