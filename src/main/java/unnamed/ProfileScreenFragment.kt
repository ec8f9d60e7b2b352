package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import javax.inject.Inject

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
     * Lazy so childFragmentManager is first read in onResume, after attach; reading it earlier
     * throws IllegalStateException.
     */
    private val screenFactory by lazy {
        ContainerNavigator(
            childFragmentManager,
            ResIds.profile_host_container,
            BackPressAction(this),
        )
    }

    /**
     * Back that nothing inside handled exits the router and always reports it as consumed.
     */
    override fun handleBackPressDefault(): Boolean {
        router.exit()
        return true
    }

    override fun onCreate(b: Bundle?) {
        super.onCreate(b)
        // Injection must finish here, before onActivityCreated and onResume read the lateinit
        // fields, or they throw.
        AppContextHolder.helper.mainComponent().profileComponent().get().inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(ResIds.layout_profile_screen, container, false)

    override fun onCleanup() = Unit

    override fun onPause() {

        navigatorHolder.start()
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

        // The root screen is set only on a null result for the container, so existing content is
        // kept.
        if (childFragmentManager.I(ResIds.profile_host_container) == null) {

            router.replaceScreen("PROFILE_SCREEN", null)
        }
    }
}
