/*
 * Hosts the support section in a child container. Injection in onCreate supplies the router and
 * the navigator holder, and the navigator is attached only between onResume and onPause. On first
 * creation the fragment opens SUPPORT_SCREEN. Back presses exit the router, and card requests are
 * forwarded to the parent fragment.
 */
package unnamed

import ru.terrakok.cicerone.Router
import ru.terrakok.cicerone.NavigatorHolder
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import javax.inject.Inject

class SupportFragment : BaseFragment2(), MenuTarget, CardScreenNavigator {

    @Inject
    override lateinit var router: SupportRouter

    @Inject
    lateinit var navigatorHolder: NavigatorHolder

    /**
     * Navigator for the child fragment container.
     */
    private val navigator by lazy {
        // The lambda calls the parent's handleBackPressDefault, and the cast throws
        // ClassCastException if the parent is not a BaseFragment. Because the property is lazy,
        // childFragmentManager is read only on first use, in onResume.
        ScreenFactory(childFragmentManager, R.id.supportContainer) { (parentFragment as BaseFragment).handleBackPressDefault() }
    }

    /**
     * Always reports the press as consumed after exiting the router.
     */
    override fun handleBackPressDefault(): Boolean {
        router.exit()
        return true
    }

    /**
     * Injection must run before router or navigatorHolder is used; both are lateinit and throw if
     * read earlier.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (Injector.componentHolder.get() as AppComponent).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_support_host, container, false)
    }

    /**
     * Paired with onResume: navigatorHolder gets removeNavigator() before pausing and setNavigator(navigator) after
     * resuming.
     */
    override fun onPause() {
        navigatorHolder.removeNavigator()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        navigatorHolder.setNavigator(navigator)
    }

    /**
     * Menu events go to the parent; without a CardScreenNavigator parent they are dropped.
     */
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
        // Start SupportScreen if no child fragment have been created yet.
        if (childFragmentManager.findFragmentById(R.id.supportContainer) == null) {
            // After recreation, the restored child fragment makes this step skip, which avoids a
            // duplicate screen. The command is issued before onResume sets the navigator, so
            // Cicerone holds it until then.
            router.replaceScreen("SUPPORT_SCREEN", null)
        }
    }
}
