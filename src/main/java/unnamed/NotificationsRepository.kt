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

    fun loadMore(): Completable
    /**
     * Удалить все пуши.
     */
    fun deleteAll(): Completable
    /**
     * Удалить пуш.
     */
    fun deleteNotification(id: String): Completable

    /**
     * Takes Int ids, while deleteNotification and updateStatus take String ids.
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
     * Paged by limit and offset.
     */
    fun fetchNotifications(limit: Int, offset: Int): Single<NotificationsPage>

    fun clearAll(): Completable

    /**
     * Unbinds this device from the signed-in user.
     */
    fun unbindDevice(): Completable
}
