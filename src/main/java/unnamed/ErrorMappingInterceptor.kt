/*
 * Turns every HTTP response with a 4xx or 5xx status into a thrown exception built by the server
 * error converter. Any other status passes through unchanged.
 */
package unnamed

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class ErrorMappingInterceptor(private val errorMapper: InterceptorFactory) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request: Request = chain.request()
        val newRequest: Request = request.newBuilder().build()
        val response: Response = chain.proceed(newRequest)
        if (response.code in 400..599) {
            throw errorMapper.serverErrorConverter.toServerException(response)
        }
        return response
    }
}
