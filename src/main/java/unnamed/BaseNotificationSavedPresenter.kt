/*
 * Base presenter that adds one action to the offers view model. It runs the notification-saved use
 * case for a given screen state and ties that subscription's lifetime to the presenter.
 */
package unnamed

import android.content.Context

abstract class BaseNotificationSavedPresenter(
    val notificationSavedUseCase: NotificationSavedUseCase,
    offerUseCase: OfferUseCase,
    favouritesUseCase: FavouritesHolder,
    userUseCase: ProfileInteractor,
    schedulersProvider: SchedulersProvider,
    context: Context,
    screenName: String
) : OffersViewModel2(
    offerUseCase, favouritesUseCase, userUseCase, schedulersProvider, context, screenName
) {
    /**
     * The subscription has no callbacks, so no result or error is handled here.
     */
    fun subscribeNotificationSaved(screen: StateStore.ViewState) {
        val subscription = notificationSavedUseCase
            .execute(screen)
            .schedulersIoToMainSingle(schedulersProvider)
            .subscribe()
        // Passing the subscription to addDisposable hands its lifetime to the base view model.
        addDisposable(subscription)
    }
}
