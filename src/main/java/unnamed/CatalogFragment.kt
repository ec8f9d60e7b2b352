/*
 * Hosts a nested navigation container for the rewards screen. Dependencies are injected in
 * onCreate, so router and navigatorHolder are usable only after that. While the fragment is
 * resumed, the navigator holder is bound to a lazily built ScreenFactory over the child fragment
 * manager, and it is unbound on pause. On activity creation the catalog screen is placed only if
 * the container is empty. Card requests are forwarded to the parent fragment, and back presses
 * exit the router.
 */
package unnamed

import ru.terrakok.cicerone.Router
import ru.terrakok.cicerone.NavigatorHolder
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager

class CatalogFragment : BaseFragment(), MenuTarget, CardScreenNavigator {

    lateinit var navigatorHolder: NavigatorHolder
    override lateinit var router: RewardsRouter

    override fun handleBackPressDefault(): Boolean {
        // Always reports the back press as consumed.
        router.exit()
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (Injector.componentHolder.get() as AppComponent).inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_rewards, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // When no context is attached, the screen_view event is still logged, but without a screen
        // name.
        val screenName = context?.getString(2131886197)
        val bundle = Bundle()
        if (screenName != null) {
            bundle.putString("screen_name", screenName)
        }
        AnalyticsTracker.tracker?.logEvent("screen_view", bundle)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onPause() {
        navigatorHolder.removeNavigator()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // The first resume creates childRouter, so it exists only after the view and child
        // fragment manager are ready.
        navigatorHolder.setNavigator(childRouter)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // A fragment restored into the container after recreation is found here and is not
        // replaced.
        if (childFragmentManager.findFragmentById(R.id.rewards_container) == null) {
            router.replaceScreen("CATALOG_SCREEN", null)
        }
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onCleanup() = Unit

    override fun showCard(menuItem: CardModel) {
        (parentFragment as? CardScreenNavigator)?.showCard(menuItem)
    }

    override fun showCardWithClick(
        menuItem: CardModel,
        itemCallback: (View) -> Unit
    ) {
        (parentFragment as? CardScreenNavigator)?.showCardWithClick(
            menuItem,
            itemCallback
        )
    }


    override fun withFragmentManager(action: (FragmentManager) -> Unit) {
        (parentFragment as? CardScreenNavigator)?.withFragmentManager(action)
    }

    private val childRouter: ScreenFactory by lazy {
        // The back callback casts parentFragment without a check, so the parent must be a
        // BaseFragment whenever a back press reaches this navigator.
        ScreenFactory(childFragmentManager, R.id.rewards_container) { (parentFragment as BaseFragment).handleBackPress() }
    }

}
