/*
 * Base view model whose one method runs the notification-saved use case for a screen, wrapped by
 * NetworkUtils with the schedulers provider, and ties the subscription to the view model's
 * lifetime through disposeOnDestroy.
 */
package unnamed

abstract class NotificationSavedViewModel(
    protected val schedulersProvider: SchedulersProvider,
    protected val notificationSavedUseCase: NotificationSavedUseCase,
    state: String? = null,
    stateFactory: Map<*, *>? = null
) :
    BaseScreenViewModel(state, null) {

    fun subscribeNotificationSaved(screen: StateStore.ViewState) {
        NetworkUtils.schedulersIoToMainSingle(
            notificationSavedUseCase.execute(screen),
            schedulersProvider
        )
            .subscribe()
            .disposeOnDestroy()
    }
}
