/*
 * View model for the fingerprint step of the auth flow: it marks the flow active when created, and
 * proceed() clears that mark and picks the next screen. PIN editing simply exits; otherwise a
 * pending geo request wins, then a one-time onboarding screen, then the main screen. The nested
 * factory fills its injected fields from AuthComponent before it builds the model.
 */
package unnamed

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject

class FingerprintViewModel(
    internal val schedulersProvider: SchedulersProvider,
    private val context: Context,
    internal val authUseCase: AuthUseCase,
    val router: ScreenResultRouter,
    private val authComponent: ComponentHolder<AuthComponent>,
    private val openContext: PinMode
) : BaseViewModel(context.getString(R.string.auth_form_title)) {

    val state: MutableLiveData<FingerprintViewState> = MutableLiveData()

    class AuthViewModelFactory(
        private val openContext: PinMode
    ) : ViewModelProvider.NewInstanceFactory() {

        @Inject
        lateinit var schedulersProvider: SchedulersProvider
        @Inject
        lateinit var context: Context
        @Inject
        lateinit var authUseCase: AuthUseCase
        @Inject
        lateinit var router: ScreenResultRouter

        override fun <T : ViewModel?> create(modelClass: Class<T>): T {
            // Must run before the lateinit fields below are read, or reading them throws.
            AuthComponent.holder.get().inject(this)
            val authComponentHolder = AuthComponent.holder
            // modelClass is ignored, so the cast only holds when a FingerprintViewModel is
            // requested.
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
     * The flag is cleared again only by proceed().
     */
    init {
        authUseCase.settingsRepository
            .setAuthFlowActive(true)
    }

    fun proceed() {
        authUseCase
            .settingsRepository
            .setAuthFlowActive(false)

        if (openContext == PinMode.EDIT_PIN) {
            router.exit()
        } else {
            if (authUseCase.needGeoRequest()) {

                // Only this branch releases the auth component before leaving.
                authComponent.release()

                router.navigateTo("GEO_REQUEST_SCREEN", null)
            } else {
                // Read before the flag is cleared, so this call still sees the pending value.
                val onboardingPending = authUseCase.settingsRepository.isSupremeOnboardingVisible()
                authUseCase.settingsRepository.setSupremeOnboardingVisibility(false)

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
