/*
 * Shows the game main screen by observing the view model's screen state and switching between
 * loading, stub, error and content views. onCreate must get the view model before onViewCreated,
 * because onViewCreated wires the retry button and the state observer to it. Each content render
 * replaces the contents of three recycler sections with fresh binders built from the latest data.
 * Toolbar, prize, task and action clicks go through small handler objects built around either this
 * fragment or the view model.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.redmadrobot.app.view.ErrorView
import com.redmadrobot.app.view.gamification.GameMainToolbar
import com.redmadrobot.domain.model.gamification.TaskOffer
import com.redmadrobot.domain.model.gamification.prize.PrizeOffer

import kotlin.NoWhenBranchMatchedException

class GameMainFragment :
    BaseFragment() {

    /**
     * Margins in pixels, converted from dp once when the companion is initialised and reused by
     * every render.
     */
    companion object {
        val ERROR_TOP_MARGIN = 80.dpToPxInt()
        val CONTENT_TOP_MARGIN = 140.dpToPxInt()
    }

    lateinit var viewModel: GameMainViewModel

    /**
     * Immersive mode is only the isBackEnabled flag, which starts true until setImmersive changes
     * it.
     */
    override fun isImmersive(): Boolean = isBackEnabled

    override fun setImmersive(value: Boolean) {
            isBackEnabled = value
        }

    private var isBackEnabled = true

    private lateinit var screenState: NotificationsStateController

    // Back navigation is handed to the view model and always consumed here
    override fun handleBackPressDefault(): Boolean {
            viewModel.router.exit()
            return true
        }

    /**
     * Holds the prize binder. The adapter shows sections in the order onViewCreated adds them, so
     * prizes come first, then tasks, then actions.
     */
    private val prizeSection = AttachmentsCollection()

    private val taskSection = AttachmentsCollection()

    private val actionSection = AttachmentsCollection()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, bundle: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_game_main_screen, container, false)
    }

    /**
     * Moves the state container down by the given number of pixels. If its layout params are not
     * margin params, the safe cast yields null and nothing changes. It needs a created view,
     * because requireView throws otherwise.
     */
    fun setContentTopMargin(topMargin: Int) {
        ((this@GameMainFragment.requireView().findViewById(R.id.fragment_game_main_screen_state_container) as FrameLayout).layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            this.topMargin = topMargin
        }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        val contentContainer: View = view.findViewById(R.id.fragment_game_main_screen_content)
        val errorContainer: ErrorView = view.findViewById(R.id.fragment_game_main_screen_error)
        val loadingIndicator: View = view.findViewById(R.id.fragment_game_main_screen_skeleton)
        val emptyView: LinearLayout = view.findViewById(R.id.fragment_game_main_screen_empty_text)
        // No views are passed in, so the blinking animator gets nothing to animate.
        val stateAnimatedViews: Array<View> = emptyArray()

        screenState = NotificationsStateController(loadingIndicator, BlinkingViewsAnimator(*stateAnimatedViews), contentContainer, emptyView, errorContainer)

        val toolbar: GameMainToolbar = view.findViewById(R.id.fragment_game_main_screen_toolbar)
        // All three toolbar buttons share one listener type and are told apart only by the index
        // 0, 1 or 2.
        toolbar.setNavigationOnClickListener(ToolbarClickListener(0, this))
        toolbar.setMoreInformationOnClickListener(ToolbarClickListener(1, this))
        toolbar.setHistoryOnClickListener(ToolbarClickListener(2, this))

        val recycler: RecyclerView = view.findViewById(R.id.fragment_game_main_screen_recycler)
        // Orientation 1 is vertical, and the layout is not reversed.
        recycler.layoutManager = LinearLayoutManager(requireContext(), 1, false)
        val bannerAdapter = BannersAdapter<ItemViewHolder>()
        bannerAdapter.add(prizeSection)
        bannerAdapter.add(taskSection)
        bannerAdapter.add(actionSection)
        recycler.adapter = bannerAdapter

        // This is the same view as errorContainer above; retry asks the view model to load the
        // data again.
        val errorView: ErrorView = view.findViewById(R.id.fragment_game_main_screen_error)
        errorView.setOnRetryClickListener(viewModel::loadData)
        // Observing with viewLifecycleOwner ties rendering to the view's lifetime, which render
        // relies on when it calls requireView.
        viewModel.viewState.observe(viewLifecycleOwner, NonNullObserver(::render))
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Created here, before onViewCreated reads the lateinit field. The provider keeps one
        // instance per fragment, so the instance survives configuration changes.
        viewModel = ViewModelProviders.of(this, GameMainViewModel.Factory()).get(GameMainViewModel::class.java)

    }

    /**
     * Only the offer id is passed to the dialog, which is shown as a child of this fragment.
     */
    fun showPrizeDialog(offer: PrizeOffer) {
        PrizeDetailsDialog().withArguments(FragmentIdArgsSetter(offer.id)).show2(childFragmentManager)
    }

    fun showTaskDialog(offer: TaskOffer) {
        GameTaskDetailsBottomDialogFragment().withArguments(TaskDialogArgs(offer.id)).show2(childFragmentManager)
    }

    /**
     * Every branch ends by telling the state controller which view to show. Empty and Content also
     * refresh the toolbar and turn immersive mode off.
     */
    private fun render(state: GameScreenState) {
        when(state) {
            GameScreenState.Loading -> {
                screenState.setCurrentState(ContentState.LOADING)
            }
            is GameScreenState.Empty -> {
                val gameInfo = state.gameInfo
                requireView().findViewById<GameMainToolbar>(R.id.fragment_game_main_screen_toolbar).setData(gameInfo)
                applyImmersive(isImmersive = false)
                screenState.setCurrentState(ContentState.STUB)
            }
            is GameScreenState.Error -> {
                val error = state.error
                this@GameMainFragment.setLightStatusBar()
                requireView().findViewById<GameMainToolbar>(R.id.fragment_game_main_screen_toolbar).applyState(GameMainToolbar.ToolbarState.EMPTY)
                // The error layout sits at a fixed 80 dp offset and does not add the status bar
                // height, unlike Content.
                setContentTopMargin(topMargin =  ERROR_TOP_MARGIN)
                ErrorView.showError(requireView().findViewById(R.id.fragment_game_main_screen_error), error)
                screenState.setCurrentState(ContentState.ERROR)
            }
            is GameScreenState.Content -> {
                val gameMainScreenData = state.mainScreenData

                screenState.setCurrentState(ContentState.CONTENT)

                val gameInfo = gameMainScreenData.gameInfo
                requireView().findViewById<GameMainToolbar>(R.id.fragment_game_main_screen_toolbar).setData(gameInfo)
                applyImmersive(isImmersive = false)
                val backgroundRes: Int
                // Picks one of two backgrounds by the style's ordinal; a style with any other
                // ordinal throws NoWhenBranchMatchedException.
                when(gameMainScreenData.gameInfo.style.ordinal) {
                    0 -> {
                        backgroundRes = 2131231045
                    }
                    1 -> {
                        backgroundRes = 2131231046
                    }
                    else -> throw NoWhenBranchMatchedException()
                }

                requireView().findViewById<RecyclerView>(R.id.fragment_game_main_screen_recycler).setBackgroundResource(backgroundRes)
                // Content offset is CONTENT_TOP_MARGIN plus the status bar height; for example, a
                // 420 px margin and a 72 px status bar give 492 px.
                setContentTopMargin(topMargin =  (CONTENT_TOP_MARGIN + getStatusBarHeight()))
                // Each update hands the section a one-element list, which replaces the binder left
                // from the previous render.
                prizeSection.update(listOf(GamePrizesBinder(
                  gameMainScreenData.prizeList,
                  gameMainScreenData.prizeTotalCount,
                  gameMainScreenData.gameInfo.style,
                  clickAction = OpenPrizeDetailsAction(this@GameMainFragment),
                  onAllPrizesClick = PrizeDetailsHandler(viewModel)
                )))
                // A tap goes to a handler built around this fragment, and a long tap goes to one
                // built around the view model.
                taskSection.update(listOf(TasksListItem(
                  gameMainScreenData.taskList,
                  gameMainScreenData.taskTotalCount,
                  clickAction = TaskClickHandler(this@GameMainFragment),
                  longClickAction = TaskDetailsHandler(viewModel)
                )))
                // Landing and promo clicks share one handler type and are told apart by the index
                // 0 or 1.
                val updateBinder = GameStyleBinder(
                  onLandingClick = ActionClickHandler(0, this@GameMainFragment),
                  onPromoClick = ActionClickHandler(1, this@GameMainFragment),
                  style = gameMainScreenData.gameInfo.style
                )
                actionSection.update(listOf(updateBinder))
            }
        }
    }

}
