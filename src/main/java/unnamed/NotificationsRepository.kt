package unnamed

import com.redmadrobot.domain.model.notifications.NotificationStatus
import com.redmadrobot.domain.model.notifications.NotificationsPage
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Репозиторий пушей.
 *
 */
interface NotificationsRepository {

    fun hasUnread(): Boolean

    fun setNotificationsEnabled(hasNotifications: Boolean)

    /**
     * Emits Boolean values, not a number.
     */
    fun observeUnreadCount(): Observable<Boolean>

    fun refresh(): Completable

    /**
     * Takes Int ids, while updateStatus takes String ids.
     */
    fun markAsRead(ids: List<Int>): Completable

    fun markAllAsRead(): Completable

    fun updateStatus(id: String, status: NotificationStatus): Completable
    /**
     * Получить последний id пуша.
     */
    fun getLastId(): String?

    fun reset()

    /**
     * Paged by page index and page size.
     */
    fun fetchNotifications(pageIndex: Int, limit: Int): Single<NotificationsPage>

    /**
     * Registers this device for pushes, or binds it and updates its versions when registered.
     */
    fun bindDeviceIfNeeded(): Completable

    /**
     * Sends the push token for this device.
     */
    fun saveToken(token: String): Completable

    /**
     * Unbinds this device from the signed-in user.
     */
    fun unbindDevice(): Completable
}
