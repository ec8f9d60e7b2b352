package unnamed

import android.app.PendingIntent

/**
 * Implementations must return a non-null PendingIntent.
 */
interface PendingIntentProvider {
    fun getPendingIntent(): PendingIntent
}
