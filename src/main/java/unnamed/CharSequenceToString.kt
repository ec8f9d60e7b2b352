/*
 * Converts any character sequence to a String by calling its toString.
 */
package unnamed

import kotlin.jvm.internal.Lambda

object CharSequenceToString : Lambda<String>(1), Function1<CharSequence, String> {
    override fun invoke(it: CharSequence): String {
    return it.toString()
}
}
