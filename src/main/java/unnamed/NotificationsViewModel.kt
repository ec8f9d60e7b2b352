package unnamed

import androidx.lifecycle.LiveData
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
    private val rootRouter: ScreenResultRouter
) : BaseViewModel() {

    private val mutableState: tk<NotificationsViewState> = tk()
    val state: LiveData<NotificationsViewState> = mutableState

    private var currentState: NotificationsViewState = NotificationsViewState()

    companion object

    /**
     * Keeps currentState equal to the last emitted state, since page loads read currentState.page.
     */
    private fun updateState(state: NotificationsViewState) {
        currentState = state
        mutableState.emit(currentState)
    }

    /**
     * Synchronized because the timer callback reads and removes ids on its scheduler thread.
     */
    private val pendingIds = Collections.synchronizedSet(mutableSetOf<Int>())

    private val notificationsCache: PagedLoader<Notification, NotificationsWrapper> = PagedLoader(
        ::loadNotifications, { it.list.isNotEmpty() },
        0
    )

    init {
        notificationsCache.state.bindController()
        // every second, deletes the ids collected since the last tick
        disposeOnDestroy(
            m36
                .p(1L, 1L, TimeUnit.SECONDS, wc6.b)
                .m {
                    val completable: x26 = if (pendingIds.isNotEmpty()) {
                        val idsList = ae6.Y(pendingIds)
                        // Only ids in idsList are removed, so ids added after it was built wait
                        // for the next tick. Ids leave the set before the delete runs, so they are
                        // not sent again.
                        pendingIds.removeAll(idsList)
                        pushUseCase.repository
                            .delete(idsList)
                            .q(wc6.c)
                            .l()
                    } else x56.a
                    // turns the completable into an observable
                    if (completable is c56) completable.a() else k66<Any>(completable)
                }
                .v(x46.d, x46.e, x46.c, x46.d)
        )
    }

    private fun loadNotifications(page: Int) =
        asSingle {
            pushUseCase.getAllPushes(currentState.page + 1)
        }

    fun mapNotifications(notifications: List<Notification>): List<NotificationItem> =
        ae6.b0(notifications).map { notif -> NotificationItem(notif, ::openDeeplink) }

    override fun a() {
        // Marks all notifications read before delegating to super.a().
        AppUtils.applySchedulers(pushUseCase.repository.readAll(), schedulersProvider).n()
        super.a()
    }

    private fun openDeeplink(link: String) {
        // External links go to the view as an event; all others go through the deep-link router.
        if (PushScreen.isExternalPush(link)) {
            mutableEvents.emit(OpenExternalLinkEvent(rf7.W(link).toString()))
        } else {
            deepLinkUseCase.router.openDeepLink(rf7.W(link).toString())
        }
    }

    class ViewModelFactory : cl.b {

        @Inject
        lateinit var schedulersProvider: SchedulersProvider
        @Inject
        lateinit var deepLinkUseCase: PushSettingsController
        @Inject
        lateinit var pushUseCase: PushUseCase
        @Inject
        lateinit var rootRouter: ScreenResultRouter

        override fun <T : bl?> a(modelClass: Class<T>): T {

            // Fills the injected fields first; reading a lateinit field earlier throws
            // UninitializedPropertyAccessException.
            AppContextHolder.getHelper().appComponent().pushComponent().get().injectPushModule(this)
            @Suppress("UNCHECKED_CAST")
            return NotificationsViewModel(schedulersProvider, deepLinkUseCase, pushUseCase, rootRouter) as T
        }
    }
}
