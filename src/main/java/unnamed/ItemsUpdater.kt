package unnamed

/**
 * Puts the notifications into the list section the adapter shows.
 */
class ItemsUpdater(private val section: ItemsLiveData, private val items: List<NotificationItem>) : Runnable {
    override fun run() {
        section.update(items)
    }
}
