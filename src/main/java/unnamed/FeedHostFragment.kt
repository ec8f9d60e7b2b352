/*
 * Hosts a nested screen stack in its child fragment manager, using a lazily built ScreenFactory
 * bound to rui_container. The injected router and navigatorHolder drive it, and the navigator is
 * attached only between onResume and onPause. The feed screen is opened once, after the activity
 * is created, unless a restored child already sits in the container.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager
import ru.terrakok.cicerone.NavigatorHolder
import javax.inject.Inject

/**
 * Menu calls are forwarded to the parent fragment; if that parent is not a CardScreenNavigator, they
 * are dropped silently.
 */
class FeedHostFragment : BaseFragment2(), MenuTarget, CardScreenNavigator {
    @Inject
    override lateinit var router: SupportRouter

    @Inject
    lateinit var navigatorHolder: NavigatorHolder

    private val navigator: ScreenFactory by lazy {
        // When the child stack has nothing left to go back to, back handling passes to the
        // parent's default; nothing happens if the parent is not a BaseFragment.
        ScreenFactory(childFragmentManager, R.id.rui_container) { (parentFragment as? BaseFragment)?.handleBackPressDefault() }
    }

    /**
     * Always reports the back press as handled, whatever router.exit() does.
     */
    override fun handleBackPressDefault() = router.exit().let { true }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (Injector.componentHolder.get() as AppComponent).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.rui_search, container, false)


    override fun onPause() {
        // Detaching before super means router commands issued while paused are not run against
        // this fragment's child manager.
        navigatorHolder.removeNavigator()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Attached after super so the child fragment manager is resumed before any router command
        // reaches it.
        navigatorHolder.setNavigator(navigator)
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


    override fun onCleanup() {

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Open the feed only when no child screen has been restored yet
        if (childFragmentManager.findFragmentById(R.id.rui_container) == null) {
            router.replaceScreen("FEED_SCREEN", null)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
