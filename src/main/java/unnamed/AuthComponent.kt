/*
 * Holds the sign-in dependencies as constructor properties and hands them out by assignment. Each
 * inject overload writes into the fields of one screen's view-model factory, or of the server
 * switcher dialog, and sets only the ones that screen needs. A factory must go through its inject
 * before it builds a view model, since this class fills those fields nowhere else.
 * viewModelComponent returns the same instance, so sub-graph lookups reach these very
 * dependencies.
 */
package unnamed

import android.content.Context

/**
 * The sign-in graph: what the login, code and PIN screens' view-model factories are injected
 * with. The app graph builds it into [holder].
 */
class AuthComponent(
    val context: Context,
    val router: ScreenResultRouter,
    val schedulersProvider: SchedulersProvider,
    val authUseCase: AuthUseCase,
    val serverConfigStore: ServerConfigStore,
    val pushUseCase: PushUseCase,
    val cashbackLoader: CashbackLoader,
    val pushSettingsController: PushSettingsController,
    val certificateRepository: CertificateRepository,
    val authTokenManager: AuthTokenManager,
    val deviceInfoProvider: DeviceInfoProvider,
    val authChangeNotifier: AuthChangeNotifier
) {
    fun viewModelComponent(): AuthComponent = this

    fun inject(factory: PhoneConfirmationViewModel.PhoneConfirmationViewModelFactory) {
        factory.schedulersProvider = schedulersProvider
        factory.context = context
        factory.authUseCase = authUseCase
        factory.router = router
    }

    /**
     * The PIN screen gets the widest set, and several fields take objects under other names:
     * cashbackUseCase receives cashbackLoader and deepLinkUseCase receives pushSettingsController.
     */
    fun inject(factory: PinInputViewModel.PinInputViewModelFactory) {
        factory.schedulersProvider = schedulersProvider
        factory.context = context
        factory.router = router
        factory.authUseCase = authUseCase
        factory.cashbackUseCase = cashbackLoader
        factory.deepLinkUseCase = pushSettingsController
        factory.certificatePinningRepository = certificateRepository
        factory.networkConfig = serverConfigStore
        factory.refreshTokenUseCase = authTokenManager
        factory.deviceInfoUseCase = deviceInfoProvider
        factory.authChangeStateUseCase = authChangeNotifier
    }

    fun inject(factory: PhoneInputViewModel.Factory) {
        factory.schedulersProvider = schedulersProvider
        factory.context = context
        factory.router = router
        factory.authUseCase = authUseCase
        // Here the server config store goes in as serverManager, while the PIN factory takes the
        // same object as networkConfig.
        factory.serverManager = serverConfigStore
    }

    fun inject(factory: PinCreateViewModel.Factory) {
        factory.schedulersProvider = schedulersProvider
        factory.authUseCase = authUseCase
        factory.router = router
        factory.context = context
        factory.pushUseCase = pushUseCase
    }

    fun inject(factory: UserDataFillViewModel.UserDataFillViewModelFactory) {
        factory.schedulersProvider = schedulersProvider
        factory.context = context
        factory.authUseCase = authUseCase
        factory.refreshTokenUseCase = authTokenManager
        factory.router = router
    }

    /**
     * The dialog fragment takes only the server config store, as networkConfig.
     */
    fun inject(fragment: ServerSwitcherDialogFragment) {
        fragment.networkConfig = serverConfigStore
    }

    fun inject(factory: FingerprintViewModel.AuthViewModelFactory) {
        factory.schedulersProvider = schedulersProvider
        factory.context = context
        factory.authUseCase = authUseCase
        factory.router = router
    }

    companion object {
        /**
         * Reading holder before the app graph assigns it throws
         * UninitializedPropertyAccessException, as for any lateinit property.
         */
        lateinit var holder: ComponentHolder<AuthComponent>
    }
}
