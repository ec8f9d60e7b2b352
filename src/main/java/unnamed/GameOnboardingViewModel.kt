/*
 * Supplies the base presenter with the four onboarding page layouts and decides where closing them
 * leads. Opened from the feed, the onboarding is replaced by the main game screen, so going back
 * does not return to it; from anywhere else the router simply exits. The status bar icons start
 * dark and nothing here changes them.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject

/** Game onboarding pages; closing them opens the game from the feed, else goes back. */
class GameOnboardingViewModel(
    private val screenContext: ScreenOpenContext,
    router: ScreenResultRouter
) : BaseScreenPresenter(router) {

    /**
     * The getter builds a new list on each read; its order is the page order.
     */
    override val layoutIds: List<Int> get() = listOf(
        R.layout.layout_game_onboarding_1,
        R.layout.layout_game_onboarding_2,
        R.layout.layout_game_onboarding_3,
        R.layout.layout_game_onboarding_4
    )

    private val mutableStatusBarIconsDark = MutableLiveData<Boolean>(true)
    val statusBarIconsDark: LiveData<Boolean> = mutableStatusBarIconsDark

    override fun onViewResumed() = Unit

    override fun onViewPaused() = Unit

    override fun navigateAfterClose(context: android.content.Context) {
        if (screenContext == ScreenOpenContext.FEED_SCREEN) {
            router.replaceScreen("GAME_MAIN_SCREEN", null)
        } else {
            router.exit()
        }
    }

    class Factory(private val screenContext: ScreenOpenContext) : ViewModelProvider.NewInstanceFactory() {

        @Inject
        lateinit var router: ScreenResultRouter

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel?> create(modelClass: Class<T>): T {
            // Only the router is injected; screenContext comes through the Factory's constructor
            // because it differs with each opening.
            GameComponent.holder.get().inject(this)
            return GameOnboardingViewModel(screenContext, router) as T
        }
    }
}
