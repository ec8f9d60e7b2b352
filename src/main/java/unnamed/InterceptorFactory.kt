/*
 * Builds the OkHttp interceptors for the client, passing itself to those that need its context,
 * device info, storage or error converter. getInterceptors creates a new list of fresh instances
 * on every call. The order is always error mapping, user agent, logging, HTTP cache, then
 * authorization.
 */
package unnamed

import android.content.Context
import dagger.Lazy
import okhttp3.Interceptor
import okhttp3.logging.HttpLoggingInterceptor

class InterceptorFactory(val context: Context,
                         val deviceInfoUseCase: DeviceInfoProvider,
                         private val pushUseCaseLazy: Lazy<*>,
                         val inMemoryStorage: InMemoryStorage,
                         val serverErrorConverter: ServerErrorConverter) {

    fun getInterceptors(): List<Interceptor> {
        // The order here is the order in which a client receives them, so moving an entry changes
        // its place relative to the others.
        return listOf(
            ErrorMappingInterceptor(this),
            UserAgentInterceptor(this),
            createLoggingInterceptor(),
            createHttpCacheInterceptor(),
            AuthorizationInterceptor(this, false, "ACCESS_TOKEN_KEY")
        )
    }

    fun createHttpCacheInterceptor(): Interceptor {
        return HttpCacheInterceptor(context)
    }

    /**
     * Builds a new logging interceptor on every call, logging request and response lines.
     */
    fun createLoggingInterceptor(): HttpLoggingInterceptor {
        return HttpLoggingInterceptor().apply {
            this.level = HttpLoggingInterceptor.Level.BASIC
        }
    }
}
