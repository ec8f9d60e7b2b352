package unnamed

import android.content.Context
import androidx.lifecycle.MutableLiveData
import javax.inject.Inject

class FingerprintViewModel(
    private val schedulersProvider: SchedulersProvider,
    private val context: Context,
    private val authUseCase: PasswordStorage,
    val router: ScreenResultRouter,
    private val authComponent: ScreenComponent<out ScreenEventListener>,
    private val openContext: ScreenOpenContext
) : BaseViewModel(context.getString(R.string.auth_form_title)) {

    private val stateLiveData: MutableLiveData<FingerprintViewState> = MutableLiveData()

    class AuthViewModelFactory(
        private val openContext: ScreenOpenContext
    ) : cl.d() {

        @Inject
        lateinit var schedulersProvider: SchedulersProvider
        @Inject
        lateinit var context: Context
        @Inject
        lateinit var authUseCase: PasswordStorage
        @Inject
        lateinit var router: ScreenResultRouter

        // The injected fields must be set before the constructor call below reads them; an unset
        // lateinit throws.
        override fun <T : bl?> a(modelClass: Class<T>): T {
            AppContextHolder
                .helper
                .authComponent()
                .get()
                .handleMainAction(this)
            val authComponentHolder = AppContextHolder
                .helper
                .authComponent()
            @Suppress("UNCHECKED_CAST")
            return FingerprintViewModel(
                schedulersProvider = schedulersProvider,
                context = context,
                authUseCase = authUseCase,
                router = router,
                authComponent = authComponentHolder,
                openContext = openContext
            ) as T
        }
    }

    /**
     * The auth flow stays flagged active from creation until proceed clears it.
     */
    init {
        authUseCase.settingsRepository
            .setAuthFlowActive(true)
    }

    /**
     * The flag is cleared first, so every exit path leaves it false. EDIT_PIN just returns;
     * otherwise a geo request comes before onboarding, then the main screen.
     */
    fun proceed() {
        authUseCase
            .settingsRepository
            .setAuthFlowActive(false)

        if (openContext == ScreenOpenContext.EDIT_PIN) {
            router.exit()
        } else {
            if (authUseCase.needGeoRequest()) {

                authComponent.clear()

                router.navigateTo("GEO_REQUEST_SCREEN", null)
            } else {
                // Read, then reset before navigating, so onboarding opens at most once.
                val onboardingPending = authUseCase.settingsRepository.isSupremeOnboardingPending()
                authUseCase.settingsRepository.setSupremeOnboardingPending(false)

                if (onboardingPending) {
                    router.newRootScreen(
                        "SUPREME_ONBOARDING_SCREEN",
                        CardAdditionContext.REGISTRATION
                    )
                } else {
                    router.newRootScreen("MAIN_SCREEN", null)
                }
            }
        }
    }
}
