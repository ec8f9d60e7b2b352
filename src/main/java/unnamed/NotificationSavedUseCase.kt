package unnamed

import io.reactivex.Completable

/**
 * Run when a screen that shows notifications reaches a state: the notifications are fetched again,
 * so their unread count is current.
 */
class NotificationSavedUseCase(private val notificationsRepository: NotificationsRepository) {
    fun execute(screen: StateStore.ViewState): Completable = notificationsRepository.refresh()
}
