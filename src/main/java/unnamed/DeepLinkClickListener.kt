/*
 * Clicks open the notification's deep link through the presenter.
 */
package unnamed

import android.view.View

class DeepLinkClickListener(private val presenter: NotificationItem) : View.OnClickListener {

    override fun onClick(v: View?) {
        // A missing deep link throws IllegalArgumentException.
        val deepLink = requireNotNull(presenter.notification.deepLink)
        presenter.onMoreClick(deepLink)
    }
}
