package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout

/** The feed toolbar's notifications bell; its view_notification_icon_dot shows unread notifications. */
class NotificationIconView(context: Context) : FrameLayout(context) {
    init {
        LayoutInflater.from(context).inflate(R.layout.view_notification_icon, this, true)
    }
}
