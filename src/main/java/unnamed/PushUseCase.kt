package unnamed

import com.redmadrobot.domain.model.notifications.NotificationsWrapper
import io.reactivex.Single

/**
 * Push notifications of the signed-in user; the PIN screens are handed it by the sign-in graph.
 */
class PushUseCase(val repository: NotificationsRepository) {

    /** One page of the notification list, page size 20. */
    fun getAllPushes(page: Int): Single<NotificationsWrapper> =
        repository.fetchNotifications(page, 20).map(NotificationsPageMapper)

    /** Binds this device to the signed-in user; blocks until the server answers, its errors are dropped. */
    fun updateUserId() {
        repository.bindDeviceIfNeeded().onErrorComplete().blockingAwait()
    }
}
