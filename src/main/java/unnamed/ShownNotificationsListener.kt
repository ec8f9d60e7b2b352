/*
 * On each scroll event it reads the visible range from the list's LinearLayoutManager, keeps the
 * unread NotificationItems in it and passes their ids to the view model.
 */
package unnamed

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.redmadrobot.domain.model.notifications.NotificationStatus

/**
 * Hands the unread notifications that come into view to the view model, which marks them read.
 */
class ShownNotificationsListener(
    private val recyclerView: RecyclerView,
    private val fragment: NotificationsFragment
) : RecyclerView.OnScrollListener() {

    /**
     * Reads the recycler given to the constructor, not the callback's. Any other layout manager
     * makes this do nothing.
     */
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val layoutManager = this.recyclerView.layoutManager as? LinearLayoutManager ?: return
        val first = layoutManager.findFirstVisibleItemPosition()
        // NO_POSITION means that nothing is laid out.
        if (first == RecyclerView.NO_POSITION) return
        // Rows that are not NotificationItem are dropped. For example, visible rows 3 to 7 holding
        // two unread notifications give two ids.
        val ids = (first..layoutManager.findLastVisibleItemPosition())
            .mapNotNull { fragment.adapterSource.getItem(it) as? NotificationItem }
            .filter { it.notification.status == NotificationStatus.UNREAD }
            .map { it.notification.id }
        // Runs on every scroll, even with an empty list, and can send the same ids again.
        fragment.viewModel.onNotificationsShown(ids)
    }
}
