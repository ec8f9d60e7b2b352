/*
 * Drives the main tabbed screen: it tracks the selected bottom section in screenState, navigates
 * by section keys through the router, and reacts to deep links, push parameters, login state and
 * app update checks. On construction it picks HOME unless a push is pending and opens that
 * section. It then subscribes to several streams whose disposables are registered with the base
 * view model. Deep-link tokens either emit an external URL event or route through
 * DeepLinkNavigator, push params switch tabs or run deferred actions, and logged-in updates feed
 * supremeState. The nested factory injects its dependencies from the app component before building
 * the view model.
 */
package unnamed

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.redmadrobot.domain.model.push.PushPayload
import com.redmadrobot.domain.model.push.PushScreen
import io.reactivex.Completable
import javax.inject.Inject

class MainViewModel(
    val context: Context,
    val router: SupportRouter,
    val rootRouter: ScreenResultRouter,
    private val checkAppUpdateUseCase: CheckAppUpdateUseCase,
    val pushUseCase: PushUseCase,
    private val deepLinkUseCase: PushSettingsController,
    authChangeStateUseCase: AuthChangeNotifier,
    schedulersProvider: SchedulersProvider,
    promoAvailabilityUseCase: PromoAvailabilityUseCase,
    notificationSavedUseCase: NotificationSavedUseCase,
    userUseCase: ProfileInteractor
) : NotificationSavedViewModel(schedulersProvider, notificationSavedUseCase) {

    /**
     * Set with a null value in init when promo settings allow it and this is the first app launch,
     * after which the storage is marked shown.
     */
    val promoAvailableEvent = Router2<Unit>()

    val updateRequiredEvent = Router2<Unit>()

    /**
     * Starts at HOME only when no push is pending; otherwise it stays null until some section is
     * opened.
     */
    val screenState = MutableLiveData<CardModel>().apply {
        if (!deepLinkUseCase.deepLinkRepository.hasPendingPush()) {
            emit(CardModel.HOME)
        }
    }

    /**
     * Mirrors the logged-in flag emitted by the profile interactor.
     */
    val supremeState = MutableLiveData<Boolean>()

    init {
        authChangeStateUseCase.authChangeStateRepository.isEnabled = true
        // screenState is declared above this block, so its initial value is already set here. The
        // section opens without clearing history and is skipped when the value is null.
        screenState.value?.let {
            openScreen(it, false)
        }
        // Both checks must pass; checkFirstAppLaunch is evaluated only when canShow returns true,
        // because && short-circuits.
        if (promoAvailabilityUseCase.promoSettings.canShow() &&
            promoAvailabilityUseCase.promoShowStorage.checkFirstAppLaunch()
        ) {
            promoAvailableEvent.value = null
            promoAvailabilityUseCase.promoShowStorage.markShown()
        }
        addDisposable(
            NetworkUtils.schedulersIoToMainFlowable(
                deepLinkUseCase.deepLinkRepository.observeToken(),
                schedulersProvider
            )
                .subscribe { deepLinkUrl ->
                    when {
                        // External URLs are handed to the view as an event. Any other link first
                        // emits the default loading state, then routes on the root router, using
                        // HOME when no section is set.
                        PushScreen.isExternalPush(deepLinkUrl) -> {
                            mutableEvents.emit(ExternalUrlDestination(deepLinkUrl))
                        }
                        else -> {
                            mutableEvents.emit(LoadingState2.Default)
                            DeepLinkNavigator.openDeepLink(
                                rootRouter,
                                deepLinkUrl,
                                UpdateFeedPushParamsReference(deepLinkUseCase),
                                screenState.value ?: CardModel.HOME
                            )
                        }
                    }
                    // Runs after either branch, once for each received token.
                    deepLinkUseCase.deepLinkRepository.onPushDismissed()
                }
        )

        addDisposable(
            NetworkUtils.schedulersIoToMainFlowable(deepLinkUseCase.getPushParamsFlow(), schedulersProvider)
                .subscribe { params ->
                    params.payload.let { payload ->
                        when {
                            // Branches are checked in order and the first match wins. Tab pushes
                            // switch section, while promo, partner and offers-group pushes need an
                            // Id payload and run only through afterClear. Params matching no
                            // branch are ignored.
                            params.isPromotionsTabPush ->
                                openScreen(CardModel.PROMOTIONS)

                            params.isFeedTabPush ->
                                openScreen(CardModel.HOME)

                            params.isRewardsTabPush ->
                                openScreen(CardModel.REWARDS)

                            params.isProfileTabPush ->
                                openScreen(CardModel.PROFILE)

                            params.isSupportTabPush ->
                                openScreen(CardModel.SUPPORT)

                            params.isPromoPush && payload is PushPayload.Id ->
                                deepLinkUseCase.afterClear { promoPushAction(this, payload) }

                            params.isPartnerPush && payload is PushPayload.Id ->
                                deepLinkUseCase.afterClear { partnerPushAction(this, payload) }

                            params.isOffersGroup && payload is PushPayload.Id ->
                                deepLinkUseCase.afterClear(PushOffersGroupAction(this, payload))
                        }
                    }
                }
        )

        addDisposable(
            NetworkUtils.schedulersIoToMainFlowable(userUseCase.observeLoggedIn(), schedulersProvider)
                .subscribe { isLoggedIn ->
                    supremeState.emit(isLoggedIn)
                }
        )

        // Completable.fromAction defers updateUserId until subscription, so the call goes through
        // the provider's schedulers.
        addDisposable(
            NetworkUtils.schedulersIoToMainSingle(
                Completable.fromAction {
                    pushUseCase.updateUserId()
                },
                schedulersProvider
            ).subscribe())

        // Once device binding completes, RegisterPushTokenRunnable runs with this view model.
        addDisposable(
            NetworkUtils.schedulersIoToMainSingle(pushUseCase.repository.bindDeviceIfNeeded(), schedulersProvider)
        .doOnComplete(RegisterPushTokenRunnable(this)).subscribe())

        // The update check result is mapped by CheckAppUpdateMapper, then delivered to
        // UpdateRequiredConsumer; errors go to ErrorLogger2.
        addDisposable(
            NetworkUtils.schedulersIoToMainSingleAlt(
                checkAppUpdateUseCase
                    .appUpdateRepository
                    .isAppUpdateAvailable()
                    .map(CheckAppUpdateMapper(checkAppUpdateUseCase)),
                schedulersProvider
            )
                .subscribe(
                    UpdateRequiredConsumer(this),
                    ErrorLogger2
                )
        )
    }

    /**
     * Maps each section to its router key, for example PROMOTIONS to CATALOG_SECTION_SCREEN. As a
     * when expression it must cover every CardModel value.
     */
    fun getScreenKey(screen: CardModel): String =
        when (screen) {
            CardModel.HOME -> "FEED_SECTION_SCREEN"
            CardModel.PROMOTIONS -> "CATALOG_SECTION_SCREEN"
            CardModel.REWARDS -> "REWARDS_SECTION_SCREEN"
            CardModel.SUPPORT -> "SUPPORT_SECTION_SCREEN"
            CardModel.PROFILE -> "PROFILE_SECTION_SCREEN"
        }

    fun openScreen(section: CardModel, shouldClearHistory: Boolean = false) {
        val key = getScreenKey(section)
        // Re-selecting the current section with history clearing pushes a fresh KeyedScreen; every
        // other case goes through openKey. Example: while on HOME, openScreen(HOME, true) uses
        // navigateTo, but openScreen(REWARDS, true) uses openKey.
        if (screenState.value == section && shouldClearHistory) {
            router.navigateTo(KeyedScreen(key, shouldClearHistory))
        } else {
            router.openKey(key, shouldClearHistory)
        }
        // State is updated after navigation in both branches.
        screenState.emit(section)
    }

    /**
     * These fields are filled by inject inside create, so they must not be read before create
     * runs.
     */
    class MainViewModelFactory : ViewModelProvider.NewInstanceFactory() {

        @Inject
        internal lateinit var context: Context

        @Inject
        internal lateinit var router: SupportRouter

        @Inject
        internal lateinit var rootRouter: ScreenResultRouter

        @Inject
        internal lateinit var checkAppUpdateUseCase: CheckAppUpdateUseCase

        @Inject
        internal lateinit var pushUseCase: PushUseCase

        @Inject
        internal lateinit var deepLinkUseCase: PushSettingsController

        @Inject
        internal lateinit var promoAvailabilityUseCase: PromoAvailabilityUseCase

        @Inject
        internal lateinit var notificationSavedUseCase: NotificationSavedUseCase

        @Inject
        internal lateinit var schedulersProvider: SchedulersProvider

        @Inject
        internal lateinit var authChangeStateUseCase: AuthChangeNotifier

        @Inject
        internal lateinit var userUseCase: ProfileInteractor


        /**
         * modelClass is not consulted: every call injects the fields and builds a new
         * MainViewModel, which is cast to T.
         */
        override fun <T : ViewModel?> create(modelClass: Class<T>): T {
            (Injector.componentHolder.get() as AppComponent).inject(this)
            return MainViewModel(
                context,
                router,
                rootRouter,
                checkAppUpdateUseCase,
                pushUseCase,
                deepLinkUseCase,
                authChangeStateUseCase,
                schedulersProvider,
                promoAvailabilityUseCase,
                notificationSavedUseCase,
                userUseCase
            ) as T
        }
    }
}
