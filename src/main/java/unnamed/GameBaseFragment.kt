/*
 * Base screen for game tabs: subclasses supply the toolbar title and tab titles, then call
 * setupPager once the view exists. setupPager wires a ViewPager2 to a TabLayout and groups them
 * with skeleton placeholders and an error view into a StateViewGroup. The view model's state
 * LiveData drives render, which switches that group between loading, error and content, while
 * events update the toolbar balance. Retry reattaches the adapter and asks the view model to
 * reload.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.redmadrobot.app.view.ErrorView
import com.redmadrobot.app.view.gamification.GameSmallToolBar

abstract class GameBaseFragment : BaseFragment2() {

    abstract fun getToolbarTitle(): Int
    abstract fun getTabTitle(position: Int): String

    /**
     * Created only in setupPager, yet render and showError both use it, so setupPager must run
     * before the first state is rendered or this lateinit access throws.
     */
    private lateinit var screenState: StateViewGroup

    private lateinit var viewModel: GameViewModel2
    /**
     * Returning true marks the back press as consumed after the root router exits.
     */
    override fun handleBackPressDefault(): Boolean {
        viewModel.rootRouter.exit()
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passing false leaves the view unattached to container; the fragment framework attaches
        // the returned view itself.
        return inflater.inflate(R.layout.fragment_game, container, false)
    }

    fun configureTabMargins(tabLayout: TabLayout) {
        val tabCount = tabLayout.tabCount

        for (pos in 0 until tabCount) {
            // Child 0 of the TabLayout is the container holding the tab views, so pos indexes into
            // that container and not into the TabLayout.
            val tabContainer = tabLayout.getChildAt(0) as ViewGroup
            val tab = tabContainer.getChildAt(pos)

            (tab.layoutParams as ViewGroup.MarginLayoutParams).apply {
                // With 3 tabs, tab 0 gets a 16 dp start margin and tabs 1 and 2 get 8 dp; every
                // tab gets 16 dp top and bottom and a 30 dp height.
                val startMargin = if (pos == 0) firstTabMargin else otherTabMargin

                setMargins(startMargin, tabVerticalMargin, 0, tabVerticalMargin)
                height = tabHeight
            }.also {
                // Reassigning layoutParams makes the view apply the changed margins and height.
                tab.layoutParams = it
            }
        }
    }

    /**
     * Looks views up through requireView, so it may only be called after onCreateView has returned
     * a view.
     */
    fun setupPager(pagerAdapter: FragmentStateAdapter, skeletons: View) {
        val tabLayout = requireView().findViewById<TabLayout>(R.id.fragment_game_tab)
        val pager = requireView().findViewById<ViewPager2>(R.id.fragment_game_pager)

        // This line actually displays the adapter content
        pager.adapter = pagerAdapter

        // Keeps one page on each side of the current one created.
        pager.offscreenPageLimit = 1

        pager.setSaveFromParentEnabled(true)

        val mediator = TabLayoutMediator(tabLayout, pager) { tab, position ->
            tab.text = getTabTitle(position)
        }

        // attach builds one tab per pager page and calls getTabTitle for each position; the tabs
        // exist only after this call, so margins are configured afterwards.
        mediator.attach()

        configureTabMargins(tabLayout)

        val errorView = requireView().findViewById<ErrorView>(R.id.fragment_game_error_view)
        screenState = StateViewGroup(
            listOf(tabLayout, pager),
            listOf(skeletons, requireView().findViewById<View>(R.id.fragment_game_tab_skeletons)),
            BlinkingViewsAnimator(),
            errorView
        )

        // The screen stays in LOADING until render receives a state that selects another one.
        screenState.setCurrentState(ViewState.LOADING)

        pager.makeVisible()

        errorView.setOnRetryClickListener {
            // showError hid the pager, so retry reattaches the adapter and shows the pager again
            // before reloading.
            pager.adapter = pagerAdapter

            pager.makeVisible()

            with(viewModel) {
                // shouldSkipRender makes render ignore this state, and isRequested marks a request
                // as pending for later states.
                updateState(currentState.copy(
                    shouldSkipRender = true,
                    stateResult = GameViewState.GameInfoResult(isRequested = true)
                ))
                loadGameInfo()
            }
            // Margins are applied again because the tabs are rebuilt after the adapter is
            // reattached.
            configureTabMargins(tabLayout)
        }

        with(requireView().findViewById<GameSmallToolBar>(R.id.fragment_game_toolbar)) {
            setTitle(getToolbarTitle())
            setNavigationOnClickListener {
                viewModel.rootRouter.exit()
            }
        }
    }

    private fun render(renderState: GameViewState) {
        with(renderState) {
            if (this.shouldSkipRender) return

            // Branches are checked in order and the first match wins: a state error not being
            // re-requested beats an effects error, either beats loading, and content needs both a
            // state and effects ready to show. Example: error set with isRequested true skips the
            // first branch and, barring an effects error, lands on LOADING. If nothing matches,
            // the screen keeps its current state.
            when {
                stateResult.error != null && !stateResult.isRequested ->
                    showError(stateResult.error)

                effectsResult.emptyError != null && !effectsResult.isLoading ->
                    showError(effectsResult.emptyError)

                stateResult.isRequested || effectsResult.isLoading ->
                    screenState.setCurrentState(ViewState.LOADING)

                stateResult.state != null && effectsResult.isShowData -> {
                    // Balance falls back to 0 when the state is null.
                    requireView().findViewById<GameSmallToolBar>(R.id.fragment_game_toolbar)
                        .setBalance(stateResult.state?.balance ?: 0)

                    stateResult.state?.style?.let {
                        with(requireView().findViewById<GameSmallToolBar>(R.id.fragment_game_toolbar)) {
                            setStyle(it)
                        }
                    }

                    screenState.setCurrentState(ViewState.CONTENT)
                }
            }
        }
    }

    override fun showError(error: Throwable?) {
        val pager = requireView().findViewById<ViewPager2>(R.id.fragment_game_pager)
        // Hiding the pager lets the error view take its place; the retry listener shows it again.
        pager.makeGone()

        screenState.setCurrentState(ViewState.ERROR)

        ErrorView.showError(requireView().findViewById(R.id.fragment_game_error_view), error)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val factory = GameViewModel2.Factory()
        // ViewModelProviders keeps one GameViewModel2 for this fragment across configuration
        // changes and uses the factory only when none exists yet.
        viewModel = ViewModelProviders.of(this, factory)[GameViewModel2::class.java]

        viewModel.state.run {
            // Both observers use the fragment, not its view, as lifecycle owner, so they stay
            // registered for the fragment's whole life.
            observe(this@GameBaseFragment, NonNullObserver(::render))
        }
        viewModel.events.run {
            observe(this@GameBaseFragment, NonNullObserver(::handleEvent))
        }
    }

    /**
     * Only BalanceUpdatedEvent is handled here; every other event goes to the base class.
     */
    override fun handleEvent(event: SingleEvent) {
        when (event) {
            is BalanceUpdatedEvent -> {
                with(requireView().findViewById<GameSmallToolBar>(R.id.fragment_game_toolbar)) {
                    setBalance(event.balance)
                }
            }
            else -> super.handleEvent(event)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * These pixel sizes are computed from dp once, when the companion is initialised.
         */
        @java.lang.Deprecated
        private val firstTabMargin = 16.dpToPxInt()

        @java.lang.Deprecated
        private val otherTabMargin = 8.dpToPxInt()

        @java.lang.Deprecated
        private val tabVerticalMargin = firstTabMargin

        @java.lang.Deprecated
        private val tabHeight = 30.dpToPxInt()
    }
}
