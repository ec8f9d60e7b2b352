package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * State of SingleActivity. On creation it opens the first screen: the onboarding on a first run,
 * then phone input while there is no start data, else PIN input (with the error message the
 * activity was restarted with, if any).
 */
class SingleActivityViewModel(
    val router: ScreenResultRouter,
    private val component: AppComponent,
    val pushAnalytics: PushAnalytics,
    val commandQueue: AuthChangeNotifier,
    private val pushSettingsController: PushSettingsController,
    startupChecker: StartupChecker,
    errorMessage: String?
) : ViewModel() {

    val chatInteractor: ChatInteractor get() = component.chatInteractor

    /** Set to false when the installed version may no longer be used. */
    val isAppVersionSupported: LiveData<Boolean> = MutableLiveData()

    /** Raised when the stored session predates the biometric algorithm change: it must be signed in again. */
    val reLoginRequired = Router2<Unit>()

    init {
        when {
            startupChecker.onboardingRepository.needToShowOnboarding -> router.newRootScreen("ONBOARDING_SCREEN", null)
            startupChecker.isStartMissing() -> router.newRootScreen("PHONE_INPUT_SCREEN", null)
            else -> {
                router.newRootScreen("PIN_INPUT_SCREEN", errorMessage?.let { PinInputState2.LoadingProfileError(it) })
                if (startupChecker.startRepository.isLoggedOut()) reLoginRequired.value = Unit
            }
        }
    }

    /**
     * The link is kept as the pending push: the main screen opens what it names (now, or once it is shown).
     */
    fun handleDeeplink(deeplink: String) {
        pushSettingsController.deepLinkRepository.setToken(deeplink)
    }

    class Factory(private val errorMessage: String?) : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel?> create(modelClass: Class<T>): T {
            val component = Injector.componentHolder.get() as AppComponent
            return SingleActivityViewModel(
                component.router,
                component,
                component.pushAnalytics,
                component.authChangeNotifier,
                component.pushSettingsController,
                component.startupChecker,
                errorMessage
            ) as T
        }
    }
}
