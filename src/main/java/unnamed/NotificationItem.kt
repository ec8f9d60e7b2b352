/*
 * Adapter item for one notification in the feed. bind fills the title and description and hides
 * each one when blank. It shows only the time for a notification sent today and a short date-time
 * otherwise. It shows the unread dot for UNREAD status, and shows a more button wired to a click
 * listener only when a deep link is present. isContentTheSame yields READ when the status differs,
 * and the payload overload of bind fades the dot for that payload before it runs the full bind.
 */
package unnamed

import android.view.View
import android.view.animation.AlphaAnimation
import android.widget.ImageView
import android.widget.TextView
import com.redmadrobot.domain.model.notifications.Notification
import com.redmadrobot.domain.model.notifications.NotificationStatus
import org.joda.time.LocalDate

/**
 * Элемент ленты нотификации.
 *
 * @property notification Данные по уведомлению.
 *
 * @property onMoreClick Действие по нажатию на кнопку "Подробнее".
 */
class NotificationItem(
    val notification: Notification,
    val onMoreClick: (String) -> Unit
) : AdapterItem() {

    override fun getLayoutId(): Int = R.layout.item_notification

    override fun bind(holder: ItemViewHolderBase, position: Int) {
        val itemHolder = holder

        val titleView = itemHolder.itemView.findViewById<TextView>(R.id.item_notification_title)
        titleView.setTextOrMakeGoneIfBlank(notification.title)

        val descriptionView = itemHolder
            .itemView.findViewById<TextView>(R.id.item_notification_description)
        descriptionView.setTextOrMakeGoneIfBlank(notification.description)

        val timeView = itemHolder
            .itemView.findViewById<TextView>(R.id.item_notification_send_time)
        // LocalDate() is today in the device's default time zone, so a notification sent yesterday
        // evening gets the short format, not just the time.
        timeView.text = if (notification.sendTime.toLocalDate() == LocalDate()) {
            notification.sendTime.onlyTimeFormat()
        } else {
            notification.sendTime.shortFormat()
        }

        val unreadView = itemHolder
            .itemView
            .findViewById<ImageView>(R.id.item_notification_unread_dot)
        // INVISIBLE rather than GONE keeps the dot's space in the layout when the notification is
        // read.
        unreadView.visibility =
            if (notification.status == NotificationStatus.UNREAD) {
                View.VISIBLE
            } else {
                View.INVISIBLE
            }

        // Both branches set the button's visibility on every bind, so a recycled view never keeps
        // a more button left from an earlier item.
        if (notification.deepLink.isNullOrBlank().not()) {
            itemHolder.itemView.findViewById<TextView>(R.id.item_notification_more_button)
                .makeVisible()
            itemHolder.itemView.findViewById<TextView>(R.id.item_notification_more_button)
                .setOnClickListener(DeepLinkClickListener(this))
        } else {
            itemHolder.itemView.findViewById<TextView>(R.id.item_notification_more_button)
                .makeGone()
        }
    }

    fun bind(
        holder: ItemViewHolderBase,
        position: Int,
        payloads: MutableList<Any>
    ) {
        val itemHolder = holder
        // Only the first payload is checked; a READ payload fades the dot from opaque to
        // transparent over 900 ms, and the full bind that follows still sets visibility from the
        // current status.
        if (payloads.isNotEmpty() &&
            payloads.first() == NotificationStatus.READ
        ) {
            val unreadView = itemHolder
                .itemView
                .findViewById<ImageView>(R.id.item_notification_unread_dot)
            AlphaAnimation(1f, 0f).apply {
                duration = 900
                unreadView.startAnimation(this)
            }
        }
        bind(itemHolder, position)
    }

    override fun getItemId(): Long = notification.id.toLong()

    /**
     * Returns READ whenever the two statuses differ, in either direction, and null when they
     * match; the cast throws if the other item is not a NotificationItem.
     */
    fun isContentTheSame(viewModel: AdapterItem): Any? {
        return if (notification.status != (viewModel as NotificationItem).notification.status) {
            NotificationStatus.READ
        } else {
            null
        }
    }

}
