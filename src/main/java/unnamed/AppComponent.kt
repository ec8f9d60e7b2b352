package unnamed

import android.content.Context
import ru.terrakok.cicerone.Cicerone
import ru.terrakok.cicerone.NavigatorHolder

/**
 * The app graph the start runs on, written by hand: each member is built on first use and kept
 * for the graph's life. unnamed/AppComponent.java, the Dagger graph of the first commit, stays
 * out of the build (its child components inject ~60 *Screen presenters and ~30 interactors that
 * exist nowhere else in the app).
 */
class AppComponent(val context: Context) {
    private val cicerone = Cicerone.create(ScreenResultRouter())

    val router: ScreenResultRouter get() = cicerone.router

    val navigatorHolder: NavigatorHolder get() = cicerone.navigatorHolder

    val appPreferences by lazy {
        AppPreferences(context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE))
    }

    val observableFlag by lazy { BooleanFlag() }

    val onboardingStorage: OnboardingStorage by lazy { OnboardingStorageImpl(appPreferences) }

    val startupChecker by lazy { StartupChecker(ProfileFlagsImpl(appPreferences), onboardingStorage, observableFlag) }

    val pushSettingsController by lazy { PushSettingsController(FeedPushStore()) }

    val pushAnalytics by lazy { PushAnalytics() }

    fun inject(initializer: AppInitializer) {
        initializer.workerFactory = AppWorkerFactory(emptyMap())
    }
}
