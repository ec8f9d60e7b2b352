/*
 * Turns a byte array into one Base64 string; NO_WRAP leaves out line breaks.
 */
package unnamed

import android.util.Base64

object Base64Encoder : (ByteArray) -> String {
    override fun invoke(bytes: ByteArray): String {
        val binData = Base64.encodeToString(bytes, Base64.NO_WRAP)
        return binData
    }
}
