/*
 * Wraps the next Retrofit response converter so that a body declared as zero bytes yields null
 * instead of being parsed.
 */
package unnamed

import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

class NullOnEmptyConverterFactory : Converter.Factory() {

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *>? {

        // Skips this factory and takes the next converter able to handle the type, which does the
        // actual conversion.
        val delegate = retrofit.nextResponseBodyConverter<Any>(this, type, annotations)
        return NullOnEmptyConverter(delegate)
    }

    class NullOnEmptyConverter(val converter: Converter<ResponseBody, *>) :
        Converter<ResponseBody, Any> {
        override fun convert(body: ResponseBody): Any? {
            // Only an exact length of 0 counts as empty. An unknown length, reported as -1 by
            // OkHttp, still goes to the delegate.
            return if (body.contentLength() == 0L) {
                null
            } else {
                converter.convert(body)
            }
        }
    }
}
