/*
 * RxJava mapping function that turns an OkHttp response body into its byte stream.
 */
package unnamed

import io.reactivex.functions.Function
import okhttp3.ResponseBody
import java.io.InputStream

internal object ByteStreamMapper : Function<ResponseBody, InputStream> {
    override fun apply(response: ResponseBody): InputStream = response.byteStream()
}
