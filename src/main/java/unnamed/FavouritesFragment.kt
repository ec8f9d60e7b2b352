/*
 * Shows the favourites screen: a toolbar, an error view with retry, and a ViewPager2 with an
 * active tab and a completed tab. onViewCreated wires the views and the pager adapter.
 * onActivityCreated obtains FavouritesViewModel2 and observes its state with render. render maps
 * each FavouritesViewState onto a StateViewGroup state: error, loading or content. When both lists
 * are ready, render fills the pager on its first pass and, on every pass, pushes the current tab
 * data through the view model's tabs mediator listener.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toolbar
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.redmadrobot.app.view.ErrorView
import com.redmadrobot.domain.model.favourites.FavouritesStatus

class FavouritesFragment : BaseFragment() {

    /**
     * Set only in onActivityCreated. The toolbar, retry and back handlers all read it, so they
     * rely on it being assigned before any click.
     */
    private lateinit var viewModel: FavouritesViewModel2

    /**
     * Built in onViewCreated. render and showError use it, so state updates must arrive after the
     * view exists.
     */
    private lateinit var screenState: StateViewGroup

    /**
     * Null until onViewCreated. render calls it with ?. and inserts the tab pages into it.
     */
    private var pagerAdapter: FragmentSwitcherAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_favourites, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        screenState = StateViewGroup(
            contentView = requireView().findViewById(R.id.fragment_favourites_content),
            loadingView = requireView().findViewById(R.id.fragment_favourites_skeletons),
            loadingStateChangeStrategy = BlinkingViewsAnimator(),
            errorView = requireView().findViewById(R.id.fragment_favourites_error)
        )

        requireView().findViewById<View>(R.id.fragment_favourites_toolbar)
            .findViewById<Toolbar>(R.id.toolbar).apply {
                setPadding(0, 0, 0, 0)
                setNavigationIcon(R.drawable.ic_action_back)
                setTitle(R.string.favourites_title)
                // The back arrow exits through the root router, like the system back press in
                // handleBackPressDefault.
                setNavigationOnClickListener { viewModel.rootRouter.exit() }
            }
        requireView().findViewById<ErrorView>(R.id.fragment_favourites_error)
            .setOnRetryClickListener { viewModel.reload() }

        // Pages are hosted by the child fragment manager and the fragment's lifecycle. The adapter
        // starts empty until render inserts pages.
        pagerAdapter = FragmentSwitcherAdapter(childFragmentManager, lifecycle)
        requireView().findViewById<ViewPager2>(R.id.fragment_favourites_view_pager).apply {
            adapter = pagerAdapter
        }
        // render inserts at most two pages, so a limit of 2 keeps every page attached while off
        // screen.
        requireView().findViewById<ViewPager2>(R.id.fragment_favourites_view_pager).offscreenPageLimit =
            2
        requireView().findViewById<ViewPager2>(R.id.fragment_favourites_view_pager)
            .isSaveFromParentEnabled = true

        // Names tabs by position: 0 is active and 1 is unreceived. Any other position keeps the
        // tab text unset.
        TabLayoutMediator(
            requireView().findViewById<TabLayout>(R.id.fragment_favourites_tab),
            requireView().findViewById<ViewPager2>(R.id.fragment_favourites_view_pager)
        ) { tab, position ->
            when (position) {
                0 -> {
                    tab.text = getString(R.string.favourites_active)
                }
                1 -> {
                    tab.text = getString(R.string.favourites_unreceived)
                }
            }
        }.attach()
    }

    /**
     * Exits through the root router and returns true.
     */
    override fun handleBackPressDefault(): Boolean {
        viewModel.rootRouter.exit()
        return true
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The factory builds the view model. The observer is bound to viewLifecycleOwner, so
        // render is tied to the view's lifecycle and not the fragment's.
        viewModel = ViewModelProviders.of(
            this,
            FavouritesViewModel2.Factory()
        ).get(FavouritesViewModel2::class.java)

        viewModel.state.observe(viewLifecycleOwner, ::render)
    }

    /**
     * Branch order matters. An active error wins over a completed error, and either wins over
     * loading. Content is shown only when each list is loaded or finished. Example: active loaded
     * and completed loading gives LOADING. Any other mix, such as one list neither loading nor
     * loaded, leaves the screen as it is.
     */
    private fun render(state: FavouritesViewState) {
        when {
            state.active.error != null -> state.active.error?.let { showError(it) }
            state.completed.error != null -> state.completed.error?.let { showError(it) }
            state.active.isLoading || state.completed.isLoading -> {
                screenState.setCurrentState(ViewState.LOADING)
            }
            (state.active.isLoaded || state.active.isFinished) &&
                (state.completed.isLoaded || state.completed.isFinished) -> {
                screenState.setCurrentState(ViewState.CONTENT)

                // Pages are added only once; the completed tab appears only when it has items.
                if (pagerAdapter?.fragments.isNullOrEmpty()) {
                    // The active page always goes at position 0, tagged with
                    // FavouritesStatus.ACTIVE under INIT_STATUS_KEY.
                    pagerAdapter?.insertFragment(0, FavouritesTabFragment().withArguments {
                        it.putSerializable("INIT_STATUS_KEY", FavouritesStatus.ACTIVE)
                    })
                    // Errors were handled by earlier branches, so here only a non-empty completed
                    // list decides whether the second page is added.
                    if (state.completed.items.isNotEmpty() && state.completed.error == null) {
                        // The tab strip is made visible only together with the completed page.
                        // With one page it keeps its layout visibility.
                        requireView().findViewById<TabLayout>(R.id.fragment_favourites_tab)
                            .setVisibility(View.VISIBLE)

                        pagerAdapter?.insertFragment(1, FavouritesTabFragment().withArguments {
                            it.putSerializable("INIT_STATUS_KEY", FavouritesStatus.COMPLETED)
                        })
                    }
                }
                // This runs on every content render, not just the first, so tabs receive fresh
                // data from tabsState each time.
                viewModel.tabsMediator.listener.onActiveTabData(viewModel.tabsState.active.currentData())
                viewModel.tabsMediator.listener.onCompletedTabData(viewModel.tabsState.completed.currentData())
            }
        }
    }

    /**
     * Fills the error view with the throwable and switches the screen to the ERROR state.
     */
    override fun showError(error: Throwable?) {
        ErrorView.showError(requireView().findViewById(R.id.fragment_favourites_error), error)
        screenState.setCurrentState(ViewState.ERROR)
    }
}
