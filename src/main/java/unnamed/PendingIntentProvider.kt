/*
 * Supplies a PendingIntent on demand; implementations may return null.
 */
package unnamed

import android.app.PendingIntent

interface PendingIntentProvider {
    fun getPendingIntent(): PendingIntent?
}
