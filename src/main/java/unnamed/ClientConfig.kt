/*
 * Holds the runtime platform and service factory; the nested Builder carries mutable defaults for
 * logging, the two retry policies, adapter factories and plugins, seeded from its companion
 * constants.
 */
package unnamed

import io.reactivex.schedulers.Schedulers

class ClientConfig(
    val runtimePlatform: RuntimePlatform,
    val serviceFactory: ServiceFactory,
) {
    class Builder {
        var logger: Logger? = null

        var connectionPolicy: AsyncMessageSender.RetryPolicy = backoffPolicy

        var retryPolicy: ConnectionPolicy.RetryPolicy = defaultOptions

        val interceptors = mutableListOf<MessageAdapter.Factory>()

        val plugins = mutableListOf<CallAdapter.Factory>()

        val platform = RuntimePlatform.default

        private companion object {
            val defaultOptions = ConnectionPolicy.ClientOptions()

            val timeoutMillis = 1000L

            val maxTimeoutMillis = 10000L

            /**
             * Built from the 1000 ms and 10000 ms values above, passed in that order.
             */
            val backoffPolicy = ExponentialBackoff(timeoutMillis, maxTimeoutMillis)

            val scheduler = Schedulers.computation()
        }
    }
}
