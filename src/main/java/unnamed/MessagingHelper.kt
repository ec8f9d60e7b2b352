/*
 * Contract for showing, building and dismissing notifications, with one process-wide instance slot
 * that must be assigned before requireInstance is called.
 */
package unnamed

import android.content.Context
import android.content.Intent

interface MessagingHelper {

    fun showNotification(context: Context, type: String)
    fun getSmallIconRes(): Int
    fun getChannelNameRes(): Int
    fun getColorRes(): Int
    fun createOpenIntent(context: Context, messageData: MessageData): Intent
    fun dismissNotification(context: Context, type: String)

    companion object Holder {
        var instance: MessagingHelper? = null

        // Throws IllegalArgumentException while instance is still null.
        fun requireInstance(): MessagingHelper =
            instance ?: throw IllegalArgumentException("Instance of MessagingHelper is not initialized")
    }
}
