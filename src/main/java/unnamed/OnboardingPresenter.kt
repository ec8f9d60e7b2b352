/*
 * Presenter for a three-page onboarding flow. Pausing the view clears the repository flag so
 * onboarding is not requested again. Resuming or closing routes to phone input when isStartMissing
 * reports true, and to PIN input otherwise. The nested factory injects its dependencies through
 * the app component on each create call, before building the presenter.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject

/** Презентер экрана с онбордингом. */
class OnboardingPresenter(
    private val context: Context,
    private val startUseCase: StartupChecker,
    router: ScreenResultRouter
) : BaseScreenPresenter(router) {

    override val layoutIds: List<Int> get() {
        return listOf(
            R.layout.fragment_onboarding_first,
            R.layout.fragment_onboarding_second,
            R.layout.fragment_onboarding_third
        )
    }

    override fun onViewPaused() {
        startUseCase.onboardingRepository.needToShowOnboarding = false
    }

    override fun navigateAfterClose(context: Context) {
        // The close event is logged only when analytics is enabled, and routing then follows
        // onViewResumed.
        if (!AnalyticsConfig.disabled) {
            AnalyticsTracker.tracker?.logEvent("onboarding_close", null)
        }
        onViewResumed()
    }

    override fun onViewResumed() {
        if (startUseCase.isStartMissing()) {
            router.navigateTo("PHONE_INPUT_SCREEN", null)
        } else {
            router.navigateTo("PIN_INPUT_SCREEN", null)
        }
    }

    // Отправляет событие просмотра страницы онбординга
    override fun trackScreenView(page: Int) {
        // The page number fills the format argument of the analytics screen-name string.
        val screenName = context.getString(R.string.analytics_screen_onboarding_number, page)
        val bundle = Bundle()
        bundle.putString("screen_name", screenName)
        AnalyticsTracker.tracker?.logEvent("screen_view", bundle)
    }

    class ViewModelFactory() : ViewModelProvider.NewInstanceFactory() {

        @Inject
        lateinit var context: Context

        @Inject
        lateinit var startUseCase: StartupChecker

        @Inject
        lateinit var router: ScreenResultRouter

        override fun <T : ViewModel?> create(modelClass: Class<T>): T {
            (Injector.componentHolder.get() as AppComponent).inject(this)
            // Returns an OnboardingPresenter whatever modelClass is requested, through an
            // unchecked cast.
            return OnboardingPresenter(context, startUseCase, router) as T
        }
    }

}
