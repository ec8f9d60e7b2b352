/*
 * Opens deep-link URLs from the feed through DeepLinkNavigator, using the root router with HOME as
 * the target. The navigator hands parsed push parameters back to updateFeedPushParams. That method
 * emits a Default loading state for some push kinds and then always saves the parameters. The
 * nested Factory fills its injected fields from the app component before it builds the view model.
 */
package unnamed

import com.redmadrobot.domain.model.push.FeedPushParams
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject

class FeedRouteViewModel(
    val rootRouter: ScreenResultRouter,
    val deepLinkUseCase: PushSettingsController
) :
    BaseScreenViewModel() {
    fun openDeepLink(url: String) {
        DeepLinkNavigator.openDeepLink(rootRouter, url, ::updateFeedPushParams, CardModel.HOME)
    }

    private fun updateFeedPushParams(feedPushParams: FeedPushParams) {
        // Any one of these seven flags is enough to trigger the emit, and the save below runs
        // either way.
        if (feedPushParams.isPromoTab
            || feedPushParams.isCashbackPush
            || feedPushParams.isAddCardPush
            || feedPushParams.isProfilePush
            || feedPushParams.isHomePush
            || feedPushParams.isOffersGroup
            || feedPushParams.isGameMainPush
        ) {
            mutableEvents.emit(LoadingState2.Default)
        }
        deepLinkUseCase.savePushParams(feedPushParams)
    }

    class Factory : ViewModelProvider.NewInstanceFactory() {

        @Inject
        lateinit var rootRouter: ScreenResultRouter

        @Inject
        lateinit var deepLinkUseCase: PushSettingsController

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            (Injector.componentHolder.get() as AppComponent).inject(this)
            return FeedRouteViewModel(rootRouter, deepLinkUseCase) as T
        }
    }
}
