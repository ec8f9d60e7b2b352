/*
 * Shows a paged list of game history, drawn from a view model whose observed state is rendered
 * into one of several screen states. onCreate obtains the view model, and onViewCreated wires the
 * list, retry, stub and toolbar buttons before it starts observing state, so render only runs once
 * the views and screenState exist. render tries error, stub, loading and content in that priority
 * order and otherwise leaves the screen as it is. The back press, the stub button and the toolbar
 * navigation all leave through the root router.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.redmadrobot.app.view.ErrorView
import com.redmadrobot.app.view.SimpleButtonView
import com.redmadrobot.app.view.gamification.GameMainToolbar

class GameHistoryFragment : BaseFragment2() {

    /**
     * Shared item adapter added inside the load-more wrapper; render pushes each new item list
     * into it.
     */
    val itemAdapter = ItemsLiveData()

    private lateinit var screenState: NotificationsStateController
    lateinit var viewModel: GameHistoryViewModel
    /**
     * The recycler's top padding as laid out, kept so that the status-bar height is added to this
     * original value each time instead of accumulating.
     */
    private var recyclerTopPadding = 0

    /**
     * Consumes the back press by leaving through the root router.
     */
    override fun handleBackPressDefault(): Boolean {
        viewModel.rootRouter.exit()
        return true
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProviders.of(this, GameHistoryViewModel.GameHistoryViewModelFactory())
            .get(GameHistoryViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_game_history, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val recycler =
            requireView().findViewById<RecyclerView>(R.id.fragment_game_history_recycler)
        val skeletons = requireView().findViewById<View>(R.id.fragment_game_history_skeletons)
        val stub = requireView().findViewById<View>(R.id.fragment_game_history_stub)
        val errorView = requireView().findViewById<ErrorView>(R.id.fragment_game_history_error_view)
        // Captured before any render can add the status-bar height.
        recyclerTopPadding = recycler.paddingTop

        // Groups the skeletons, list, stub and error view under one controller whose currentState
        // render sets.
        screenState = NotificationsStateController(skeletons, StateVisibilitySwitcher(), recycler, stub, errorView)

        requireView().findViewById<ErrorView>(R.id.fragment_game_history_error_view)
            .setOnRetryClickListener {
                viewModel.startGameHistoryLoading()
            }

        requireView().findViewById<SimpleButtonView>(R.id.layout_game_history_stub_button)
            .setOnClickListener { viewModel.rootRouter.exit() }

        requireView().findViewById<GameMainToolbar>(R.id.fragment_game_history_toolbar)
            .setNavigationOnClickListener {
                viewModel.rootRouter.exit()
            }
        requireView().findViewById<RecyclerView>(R.id.fragment_game_history_recycler).apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(
                requireContext(),
                RecyclerView.VERTICAL,
                false
            )

            // The lambda asks the view model for the next page; itemAdapter is added as the
            // wrapper's inner adapter.
            adapter = LoadMoreListener {
                viewModel.getMoreGameHistory()
            }.apply {
                add(
                    itemAdapter
                )
            }
        }
        // Tied to viewLifecycleOwner so updates stop once the view is destroyed and resume for a
        // recreated view.
        viewModel.state.observe(viewLifecycleOwner, NonNullObserver(::render))
    }

    private fun render(viewState: GameHistoryViewState) = with(requireView()) {
        // Posted on every state, the initial one included, before any branch below.
        findViewById<RecyclerView>(R.id.fragment_game_history_recycler).postViewAction(
            ShowPlayerStateAction(this@GameHistoryFragment, viewState)
        )

        // For the initial state nothing beyond the posted action is done.
        if (viewState.isInitial.not()) {
            if (viewState.error != null) {
                // An error wins over every other flag: the toolbar is blanked and the status bar
                // made light.
                setLightStatusBar()

                findViewById<GameMainToolbar>(R.id.fragment_game_history_toolbar)
                    .applyState(GameMainToolbar.ToolbarState.EMPTY)

                // While loading, the error view is not refilled, yet the screen is still put in
                // the error state.
                if (viewState.isLoading.not()) {
                    ErrorView.showError(findViewById(R.id.fragment_game_history_error_view), viewState.error)
                }
                screenState.currentState = ContentState.ERROR
                return@with
            } else if (viewState.isEmpty && viewState.gameInfo != null) {
                findViewById<GameMainToolbar>(R.id.fragment_game_history_toolbar)
                    .setData(viewState.gameInfo)
                screenState.currentState = ContentState.STUB
                return@with
            }

            if (viewState.isLoading) {
                screenState.currentState = ContentState.LOADING
                return@with
            }

            // Content is drawn only for a finished load with game info and no page load running or
            // failed; otherwise the current screen stays as it is.
            if (viewState.isLoaded.not() || viewState.isLoadingMore || viewState.loadMoreError != null || viewState.gameInfo == null) {
                return@with
            }

            // Each pass through here sets the layout's top padding plus the status-bar height. For
            // example, a top padding of 16 with a bar of 24 becomes 40.
            if (findViewById<GameMainToolbar>(R.id.fragment_game_history_toolbar)
                    .state != GameMainToolbar.ToolbarState.CONTENT
            ) {
                // Leave room for the status bar above the list
                val recycler = findViewById<RecyclerView>(R.id.fragment_game_history_recycler)
                recycler.setPadding(
                    recycler.paddingLeft,
                    recyclerTopPadding + getStatusBarHeight(),
                    recycler.paddingRight,
                    recycler.paddingBottom
                )
            }

            viewState.gameInfo?.let {
                findViewById<GameMainToolbar>(R.id.fragment_game_history_toolbar)
                    .setData(it)
            }

            // An empty list skips the update, so the items shown before stay in place.
            if (viewState.items.isNotEmpty()) {
                findViewById<RecyclerView>(R.id.fragment_game_history_recycler).postViewAction {
                    itemAdapter.setItems(
                        viewState.items
                    )
                }
            }

            screenState.currentState = ContentState.CONTENT
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
