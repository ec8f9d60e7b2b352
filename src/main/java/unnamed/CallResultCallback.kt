package unnamed

import retrofit2.HttpException

/**
 *  Call result callback for Coroutines bridging
 *  @property continuation receives the response body or the failure
 */
internal class CallResultCallback<T : Any>(private val continuation: Emitter<Any?>) :
    ResponseCallback<T> {

    override fun onFailure(call: Call<T>, e: Throwable) {
        continuation.resumeWith(e.createFailure())
    }

    /**
     * Non-successful responses resume with an HttpException failure, never with the body. A
     * successful body may still be null.
     */
    override fun onResponse(call: Call<T>, response: Response<T>) {
        if (response.isSuccessful()) {
            continuation.resumeWith(response.body)
        } else {
            continuation.resumeWith(HttpException(response).createFailure())
        }
    }
}
