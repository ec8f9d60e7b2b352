/*
 * Holds the profile section's nested screens: it binds a ScreenFactory navigator to the injected
 * NavigatorHolder only between onResume and onPause, and opens PROFILE_SCREEN through the router
 * when its container is still empty after activity creation. Its default back handling exits
 * through the router and reports the press as handled.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import javax.inject.Inject
import ru.terrakok.cicerone.NavigatorHolder

/**
 * Profile tab host; nested screens live in profile_host_container. Menu calls are forwarded only
 * when the parent fragment casts to CardScreenNavigator, otherwise they are dropped.
 */
class ProfileScreenFragment: BaseFragment2(), MenuTarget, CardScreenNavigator {

    @Inject
    override lateinit var router: SupportRouter

    @Inject
    lateinit var navigatorHolder: NavigatorHolder
    /**
     * Lazy so childFragmentManager is read only after the fragment is attached; the fallback
     * callback casts the parent to BaseFragment and throws if it is not one.
     */
    private val screenFactory by lazy {
        ScreenFactory(
            childFragmentManager,
            R.id.profile_host_container,
        ) { (parentFragment as BaseFragment).handleBackPress() }
    }

    override fun handleBackPressDefault(): Boolean {
        router.exit()
        return true
    }

    /**
     * Injection here comes before onResume and onActivityCreated, which read navigatorHolder and
     * router.
     */
    override fun onCreate(b: Bundle?) {
        super.onCreate(b)
        (Injector.componentHolder.get() as AppComponent).inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(R.layout.layout_profile_screen, container, false)

    override fun onCleanup() = Unit

    override fun onPause() {

        navigatorHolder.removeNavigator()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        navigatorHolder.setNavigator(screenFactory)
    }

    override fun onDestroyView() {

        super.onDestroyView()
    }

    override fun showCard(menuItem: CardModel) {
        (parentFragment as? CardScreenNavigator)?.showCard(menuItem)
    }

    override fun showCardWithClick(menuItem: CardModel, itemCallback: (View) -> Unit) {
        (parentFragment as? CardScreenNavigator)?.showCardWithClick(menuItem, itemCallback)
    }

    override fun withFragmentManager(action: (FragmentManager) -> Unit) {
        (parentFragment as? CardScreenNavigator)?.withFragmentManager(action)
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {

        super.onActivityCreated(savedInstanceState)

        // Empty only on first creation; after recreation the restored child is kept instead of a
        // second PROFILE_SCREEN being opened.
        if (childFragmentManager.findFragmentById(R.id.profile_host_container) == null) {

            router.replaceScreen("PROFILE_SCREEN", null)
        }
    }
}
