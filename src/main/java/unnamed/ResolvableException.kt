/*
 * Wraps any throwable as its cause and exposes a resolution PendingIntent when that throwable is a
 * Play services ResolvableApiException.
 */
package unnamed

import android.app.PendingIntent
import com.google.android.gms.common.api.ResolvableApiException

class ResolvableException(
    val throwable: Throwable
) : Throwable(throwable), PendingIntentProvider {
    override fun getPendingIntent(): PendingIntent? {
        val it: Any? = throwable
        // Any other kind of throwable yields null.
        return (it as? ResolvableApiException)?.resolution
    }
}
