/*
 * A one-argument function that passes the text to d of the held ef7 value and returns that result.
 */
package unnamed

import kotlin.jvm.internal.Lambda

internal class RegexMatchFunction(private val regex: ef7) :
    Function1<String, Any?>, Lambda<Any?>(1) {
    override fun invoke(text: String) = regex.d(text)
}
