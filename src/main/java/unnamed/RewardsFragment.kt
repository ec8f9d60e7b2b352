/*
 * Hosts a nested Cicerone navigation stack for the rewards section inside rewardsRootContainer.
 * onCreate injects the router and NavigatorHolder. The lazily built navigator over
 * childFragmentManager is attached in onResume and removed in onPause, so commands run only while
 * the fragment is resumed. On first creation it opens REWARDS_SCREEN, and card menu calls are
 * passed on to the parent fragment.
 */
package unnamed

import ru.terrakok.cicerone.NavigatorHolder
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import javax.inject.Inject

class RewardsFragment : BaseFragment(), MenuTarget, CardScreenNavigator {
    @Inject
    override lateinit var router: RewardsRouter

    @Inject
    lateinit var navigatorHolder: NavigatorHolder

    /**
     * When the child stack has nothing left, back is handed to the parent's handleBackPress. The
     * cast throws if the parent is not a BaseFragment.
     */
    private val navigator by lazy {
        ScreenFactory(
            fragmentManager = childFragmentManager,
            containerId = R.id.rewardsRootContainer
        ) { (parentFragment as BaseFragment).handleBackPress() }
    }

    override fun onCleanup() {
    }

    /**
     * Back press is always consumed here after router.exit().
     */
    override fun handleBackPressDefault(): Boolean {
        router.exit()
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (Injector.componentHolder.get() as AppComponent).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.bt_rewards_fragment, container, false)
    }

    override fun onPause() {
        // Detached before super.onPause so that no navigation runs into a pausing fragment.
        navigatorHolder.removeNavigator()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        navigatorHolder.setNavigator(navigator)
    }

    // Menu callbacks are forwarded to the parent fragment when it handles them
    override fun showCard(menuItem: CardModel) {
        (parentFragment as? CardScreenNavigator)?.showCard(menuItem)
    }

    /**
     * Does nothing when the parent is not a CardScreenNavigator.
     */
    override fun showCardWithClick(menuItem: CardModel, itemCallback: (View) -> Unit) {
        (parentFragment as? CardScreenNavigator)?.showCardWithClick(menuItem, itemCallback)
    }

    override fun withFragmentManager(action: (FragmentManager) -> Unit) {
        (parentFragment as? CardScreenNavigator)?.withFragmentManager(action)
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Only an empty container gets the start screen, so a fragment restored after recreation
        // is kept as it is.
        if (childFragmentManager.findFragmentById(R.id.rewardsRootContainer) == null) {
            router.replaceScreen("REWARDS_SCREEN", null)
        }
    }

    override fun onStop() {
        super.onStop()
    }
}
