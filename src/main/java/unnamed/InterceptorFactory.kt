package unnamed

import android.content.Context

class InterceptorFactory(private val context: Context,
                         private val deviceInfoUseCase: DeviceInfoUseCase,
                         private val pushUseCaseLazy: ou5<PushUseCase>,
                         private val inMemoryStorage: InMemoryStorage,
                         private val serverErrorConverter: ServerErrorConverter) {

    /**
     * The order is fixed here: error mapping first, logging and cache in the middle, authorization
     * last.
     */
    fun getInterceptors(): List<CallFactory> {
        return listOf(
            ErrorMappingInterceptor(this),
            UserAgentInterceptor(this),
            createLoggingInterceptor(),
            createHttpCacheInterceptor(),
            AuthorizationInterceptor(this, false, "ACCESS_TOKEN_KEY")
        )
    }

    fun createHttpCacheInterceptor(): CallFactory {
        return HttpCacheInterceptor(context)
    }

    /**
     * Builds a new logging interceptor on every call, tagged Request and Response.
     */
    fun createLoggingInterceptor(): LoggingInterceptor {
        return LoggingInterceptor.Builder().apply {
            this.d = false
            this.f = "Request"
            this.g = "Response"
            this.h = LogLevel.BASIC
        }.build()
    }
}
