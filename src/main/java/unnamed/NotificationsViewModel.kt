package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import com.redmadrobot.domain.model.notifications.Notification
import com.redmadrobot.domain.model.notifications.NotificationsWrapper
import com.redmadrobot.domain.model.push.PushScreen
import java.util.Collections
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class NotificationsViewModel(
    private val schedulersProvider: SchedulersProvider,
    private val deepLinkUseCase: PushSettingsController,
    private val pushUseCase: PushUseCase,
    val rootRouter: ScreenResultRouter
) : BaseViewModel() {

    private val mutableState: MutableLiveData<NotificationsViewState> = MutableLiveData()
    val state: LiveData<NotificationsViewState> = mutableState

    var currentState: NotificationsViewState = NotificationsViewState()

    companion object

    /**
     * Keeps currentState equal to the last emitted state, since the pager callbacks copy from it.
     */
    fun updateState(state: NotificationsViewState) {
        currentState = state
        mutableState.emit(currentState)
    }

    /**
     * Synchronized because the timer callback reads and removes ids on its scheduler thread.
     */
    private val pendingIds = Collections.synchronizedSet(mutableSetOf<Int>())

    private val notificationsCache: PagedLoader<Notification, NotificationsWrapper> = PagedLoader(
        ::loadNotifications, NotificationsViewController(this),
        0
    )

    init {
        notificationsCache.state.refresh()
        // every second, marks the ids collected since the last tick as read
        addDisposable(
            io.reactivex.Observable
                .interval(1L, 1L, TimeUnit.SECONDS, Schedulers.computation())
                .flatMap {
                    val completable: Completable = if (pendingIds.isNotEmpty()) {
                        val idsList = pendingIds.toList()
                        // Only ids in idsList are removed, so ids added after it was built wait
                        // for the next tick. Ids leave the set before the request runs, so they are
                        // not sent again.
                        pendingIds.removeAll(idsList)
                        pushUseCase.repository
                            .markAsRead(idsList)
                            .subscribeOn(Schedulers.io())
                            .onErrorComplete()
                    } else Completable.complete()
                    // turns the completable into an observable
                    completable.toObservable<Any>()
                }
                .subscribe()
        )
    }

    private fun loadNotifications(page: Int) =
            pushUseCase.getAllPushes(page).applySchedulers(schedulersProvider)

    fun load() = notificationsCache.state.onRetry()

    fun loadMore() = notificationsCache.state.loadNextPage()

    /**
     * Each unread notification is queued for marking read once, the first time it is shown.
     */
    fun onNotificationsShown(ids: List<Int>) {
        ids.filter { shownIds.add(it) }.let { pendingIds.addAll(it) }
    }

    private val shownIds = mutableSetOf<Int>()

    fun mapNotifications(notifications: List<Notification>): List<NotificationItem> =
        notifications.map { notif -> NotificationItem(notif, ::openDeeplink) }

    override fun onCleared() {
        // Marks all notifications read before delegating to super.onCleared().
        pushUseCase.repository.markAllAsRead().applySchedulers(schedulersProvider).subscribe()
        super.onCleared()
    }

    private fun openDeeplink(link: String) {
        // External links go to the view as an event; all others go through the deep-link router.
        if (PushScreen.isExternalPush(link)) {
            mutableEvents.emit(ExternalUrlDestination(link.trim()))
        } else {
            DeepLinkNavigator.openDeepLink(rootRouter, link.trim(), deepLinkUseCase::savePushParams, CardModel.HOME)
        }
    }

    class ViewModelFactory : ViewModelProvider.Factory {

        @Inject
        lateinit var schedulersProvider: SchedulersProvider
        @Inject
        lateinit var deepLinkUseCase: PushSettingsController
        @Inject
        lateinit var pushUseCase: PushUseCase
        @Inject
        lateinit var rootRouter: ScreenResultRouter

        override fun <T : ViewModel?> create(modelClass: Class<T>): T {

            // Fills the injected fields first; reading a lateinit field earlier throws
            // UninitializedPropertyAccessException.
            Injector.componentHolder.get().inject(this)
            @Suppress("UNCHECKED_CAST")
            return NotificationsViewModel(schedulersProvider, deepLinkUseCase, pushUseCase, rootRouter) as T
        }
    }
}
