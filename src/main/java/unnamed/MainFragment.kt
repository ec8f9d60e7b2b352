/*
 * Hosts the main screen: a bottom bar with one tab per CardModel above a child container, where a
 * section navigator shows each section while it is attached to the shared NavigatorHolder. The
 * view model is created in onViewCreated. Its screenState selects the tab, its events open links,
 * offer details or company cards, and its update event shows the update sheet. Tab taps go through
 * a BottomNavigationListener holding this fragment, and the CardScreenNavigator calls go to the
 * view model's openScreen.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProviders
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem
import ru.terrakok.cicerone.NavigatorHolder

/**
 * Root MAIN_SCREEN: the five sections (CardModel) under a bottom bar; the sections' container is
 * fragment_main_container. The argument MENU_ITEM_KEY, when set, names the section to open.
 */
class MainFragment : BaseFragment(), BottomNavigationHost, CardScreenNavigator {

    /**
     * Set in onViewCreated through ViewModelProviders, so it is created after the view exists and
     * is scoped to this fragment.
     */
    override lateinit var viewModel: MainViewModel

    /**
     * Filled by the app component's inject in onCreate.
     */
    lateinit var navigatorHolder: NavigatorHolder

    /**
     * Lazy because requireActivity and childFragmentManager need an attached fragment; it is first
     * built in onResume.
     */
    private val navigator by lazy { SectionNavigator(requireActivity(), childFragmentManager, R.id.fragment_main_container) }

    /**
     * Back leaves the main screen through the router, and returning true marks the press as
     * handled.
     */
    override fun handleBackPressDefault(): Boolean {
        viewModel.router.exit()
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (Injector.componentHolder.get() as AppComponent).inject(this)
    }

    override fun onResume() {
        super.onResume()
        // The navigator is attached only between onResume and onPause.
        navigatorHolder.setNavigator(navigator)
    }

    override fun onPause() {
        // Removed before super.onPause, the reverse of onResume, where it is set after super.
        navigatorHolder.removeNavigator()
        super.onPause()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_main, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bottomNavigation = view.findViewById<AHBottomNavigation>(R.id.fragment_main_bottom_navigation)
        // Tabs are added in CardModel order, so a tab's position equals the card's ordinal;
        // screenState and showCardWithClick rely on this to find the tab.
        CardModel.values().forEach {
            bottomNavigation.addItem(AHBottomNavigationItem(getString(it.titleId), R.drawable.ic_placeholder))
        }
        bottomNavigation.titleState = AHBottomNavigation.TitleState.ALWAYS_SHOW
        viewModel = ViewModelProviders.of(this, MainViewModel.MainViewModelFactory())[MainViewModel::class.java]
        viewModel.screenState.observe(viewLifecycleOwner, NonNullObserver {
            // Passing false selects the tab without firing the tab listener, so a state change
            // does not loop back into openScreen.
            bottomNavigation.setCurrentItem(it.ordinal, false)
        })
        viewModel.events.observe(viewLifecycleOwner, NonNullObserver(::onUiEvent))
        // An update found by the once-a-day check is offered in a sheet.
        viewModel.updateRequiredEvent.observe(viewLifecycleOwner) { AppUpdateRequestDialogFragment().show2(childFragmentManager) }
        bottomNavigation.setOnTabSelectedListener(BottomNavigationListener(this))
        // Only on first creation; after recreation the MENU_ITEM_KEY argument is not applied
        // again.
        if (savedInstanceState == null) {
            (arguments?.getSerializable("MENU_ITEM_KEY") as? CardModel)?.let { viewModel.openScreen(it) }
        }
    }

    /**
     * Events that are not destinations of this screen fall through to BaseFragment.
     */
    override fun onUiEvent(event: UiEvent) {
        when (event) {
            is ExternalUrlDestination -> startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(event.url)))
            is OfferDetailsDestination -> OfferDetailsFragment.newInstance(event.offerId, null).show2(childFragmentManager)
            is CompanyDetailsDestination ->
                CompanyDetailsFragment().withArguments(CompanyIdBundler(event.companyId)).show2(childFragmentManager)
            else -> super.onUiEvent(event)
        }
    }

    override fun showCard(card: CardModel) {
        viewModel.openScreen(card)
    }

    /**
     * Opens the section, then hands the section's tab view to onClick.
     */
    override fun showCardWithClick(card: CardModel, onClick: (View) -> Unit) {
        viewModel.openScreen(card)
        // The tab view is looked up by the card's ordinal; if the bar has no view at that
        // position, onClick is not called.
        requireView().findViewById<AHBottomNavigation>(R.id.fragment_main_bottom_navigation)
            .getViewAtPosition(card.ordinal)?.let(onClick)
    }

    override fun withFragmentManager(action: (FragmentManager) -> Unit) {
        // Dialogs and sheets opened through this go to the child manager, the same one onUiEvent
        // shows its dialogs in.
        action(childFragmentManager)
    }
}
