/*
 * Shows the list of active and inactive passes, with a toolbar, a top box of action buttons,
 * pull-to-refresh and an error view. onViewCreated wires the views and builds a StateViewGroup,
 * and onActivityCreated then gets the view model and observes its state and events. render
 * switches that group between loading, error and content. It also fills two item collections that
 * feed a single adapter. handleEvent shows a snackbar, opens a details dialog or drives the
 * refresh spinner. Closing that dialog calls back into this fragment, which reloads the list.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.redmadrobot.app.view.ErrorView
import com.redmadrobot.app.view.mirpass.MirPassTopBoxItem

class MirPassListFragment : BaseFragment(), MirPassDetailsFragment.Listener {

    /**
     * Backs setImmersive and isImmersive and starts as true; nothing else in this class reads it.
     */
    private var isVisibleToUser = true
    /**
     * Assigned in onViewCreated, so render must not run before it; the observers that call render
     * are registered in onActivityCreated, which the fragment lifecycle runs after onViewCreated.
     */
    private lateinit var screenState: StateViewGroup
    lateinit var viewModel: MirPassListViewModel

    /**
     * Each collection holds exactly one MirPassListItem, which every Content render replaces; the
     * active one is added to the adapter first, so its section is listed above the inactive one.
     */
    private val activeItems = AttachmentsCollection()
    private val inactiveItems = AttachmentsCollection()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return inflater.inflate(R.layout.fragment_mir_pass_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The top box section is in both this list and inactiveViews; only the content container
        // and the skeleton container differ between them.
        val activeViews = listOf<View>(
            requireView().findViewById(R.id.fragment_mir_pass_list_content),
            requireView().findViewById(R.id.mir_pass_list_top_box_section),
        )

        val inactiveViews = listOf<View>(
            requireView().findViewById(R.id.fragment_mir_pass_list_skeletons),
            requireView().findViewById(R.id.mir_pass_list_top_box_section),
        )

        val blinker = BlinkingViewsAnimator<ViewState>(
            requireView().findViewById<LinearLayout>(R.id.mir_pass_list_top_box_section)
        )

        val error = requireView().findViewById<ErrorView>(R.id.fragment_mir_pass_list_error)

        screenState = StateViewGroup(activeViews, inactiveViews, blinker, error)

        // The toolbar sits inside an included layout, so it is looked up through that layout; the
        // navigation button goes through handleBackPressDefault, the same path a back press takes.
        requireView().findViewById<View>(R.id.mir_pass_list_toolbar).findViewById<Toolbar>(R.id.toolbar).apply {

            setPadding(0, 0, 0, 0)
            setNavigationIcon(R.drawable.ic_arrow_back_black)
            setTitle(R.string.mir_pass_title)
            setNavigationOnClickListener {
                handleBackPressDefault()
            }

            val container =
                findViewById<LinearLayout>(R.id.toolbar_view_right_container)

            // The question-mark icon is added to the right container, which is then made visible;
            // no click listener is set on it here.
            val button = ImageView(requireContext())
            button.setImageResource(R.drawable.ic_question_mark_black)

            container.addView(button)
            container.setVisibility(View.VISIBLE)
        }

        requireView().findViewById<RecyclerView>(R.id.fragment_mir_pass_list_recycler).run {

            val adapter = BannersAdapter<ItemViewHolder>()

            adapter.add(activeItems)
            adapter.add(inactiveItems)

            setAdapter(adapter)

            // Only the middle slot of the scroll listener is filled: a divider updater tied to
            // this fragment.
            addOnScrollListener(
                RecyclerScrollListener(
                    null,
                    PassListDividerUpdater(this@MirPassListFragment),
                    null,
                )
            )
        }

        requireView().findViewById<SwipeRefreshLayout>(R.id.fragment_mir_pass_list_refresh).run {

            setColorSchemeResources(R.color.colorAccent)
            setOnRefreshListener(
                RefreshListener(
                    screen = this@MirPassListFragment,
                )
            )
        }

        // The integers 0, 1 and 2 passed to TopBoxClickListener are what tell the business
        // lounges, history and add buttons apart.
        requireView().findViewById<MirPassTopBoxItem>(R.id.mir_pass_list_top_box_business_lounges_button).setOnClickListener(
            TopBoxClickListener(
                0,
                this@MirPassListFragment
            )
        )
        requireView().findViewById<MirPassTopBoxItem>(R.id.mir_pass_list_top_box_history_button).setOnClickListener(
            TopBoxClickListener(
                1,
                this@MirPassListFragment
            )
        )
        requireView().findViewById<MirPassTopBoxItem>(R.id.mir_pass_list_top_box_add_button).setOnClickListener(
            TopBoxClickListener(
                2,
                this@MirPassListFragment
            )
        )
        requireView().findViewById<MirPassTopBoxItem>(R.id.mir_pass_list_top_box_help_button)
            .also {
                // throttleClick wraps the bound reference to openBusinessHalls, so repeated taps
                // go through its throttling and do not go straight to a call.
                val action = ::openBusinessHalls

                it.throttleClick {
                    action()
                }
            }

        requireView().findViewById<ErrorView>(R.id.fragment_mir_pass_list_error).run {
            setOnRetryClickListener {
                // Retry always reloads with REFRESH.
                viewModel.load(MirPassListViewModel.LoadType.REFRESH)
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val factory = MirPassListViewModel.Factory()

        // The view model is scoped to this fragment through the factory, while both observers are
        // bound to viewLifecycleOwner, so they stop with the view rather than with the fragment.
        viewModel = ViewModelProviders.of(this, factory).get(MirPassListViewModel::class.java)
        viewModel.state.observe(viewLifecycleOwner, NonNullObserver(::render))
        viewModel.events.observe(viewLifecycleOwner, NonNullObserver(::handleEvent))
    }

    private fun openBusinessHalls() {

        requireActivity().openCustomTab(getString(R.string.common_mir_pass_business_halls_url))
    }

    /**
     * Idle and Refreshing change nothing, so the views keep whatever the previous state showed.
     */
    private fun render(state: MirPassListViewState) = when (state) {
        MirPassListViewState.Loading -> {
            screenState.setCurrentState(ViewState.LOADING)
        }
        is MirPassListViewState.Error -> {

            requireView().findViewById<ErrorView>(R.id.fragment_mir_pass_list_error).run {

                // The error is handed to the view first, and only then is the group switched to
                // ERROR.
                ErrorView.showError(this, state.error)
            }

            screenState.setCurrentState(ViewState.ERROR)
        }
        is MirPassListViewState.Content -> {
            val mirPassList = state.mirPassList

            screenState.setCurrentState(ViewState.CONTENT)

            // Clears the error view's loading flag whenever content arrives.
            requireView().findViewById<ErrorView>(R.id.fragment_mir_pass_list_error).loading = false

            // Only the active item asks for empty text, so an empty active list shows a message
            // while an empty inactive list does not; each item gets its own click function owned
            // by this fragment.
            activeItems.setItems(
                listOf(
                    MirPassListItem(
                        passList = mirPassList.activeMirPass,
                        showEmptyText = true,
                        click = OpenDetailMirPassFunction(
                            owner = this@MirPassListFragment,
                        )
                    )
                )
            )

            inactiveItems.setItems(
                listOf(
                    MirPassListItem(
                        passList = mirPassList.inactiveMirPass,
                        showEmptyText = false,
                        click = OpenDetailMirPassFunction(
                            owner = this@MirPassListFragment,
                        )
                    )
                )
            )
        }
        MirPassListViewState.Idle, MirPassListViewState.Refreshing -> {
        }
    }

    override fun handleEvent(event: SingleEvent) {
        // Events not matched here fall through to the base class.
        when (event) {
            MirPassState.EmptyState -> {

                SnackbarFactory.make(
                    requireContext(),
                    requireView().findViewById<ConstraintLayout>(R.id.mir_pass_list_root),
                    getString(R.string.common_add_mir_pass_toast_success),
                ).show()
            }
            is MirPassState.ActiveState -> {

                val dialog = MirPassDetailsFragment()
                dialog.withArguments(
                    MirPassDetailsArgs(
                        event.activeList,
                        event.currentItem,
                        ScreenContext.MIR_PASS_LIST,
                        false,
                    )
                )
                // The dialog is shown through childFragmentManager, which makes this fragment its
                // parent; its arguments carry the active list, the chosen item, the MIR_PASS_LIST
                // context and false.
                dialog.show(childFragmentManager, "MirPassDetailsDialogFragment")
            }
            is MirPassState.ToggleState -> {

                requireView().findViewById<SwipeRefreshLayout>(R.id.fragment_mir_pass_list_refresh).run {
                    // The event's index value becomes the spinner's refreshing flag.
                    isRefreshing = event.index
                }
            }
            else -> {
                super.handleEvent(event)
            }
        }
    }

    override fun onPassDetailsRetry() {
    }

    override fun onPassDetailsClosed() {
        // Reloads with REFRESH each time the details dialog closes.
        viewModel.load(MirPassListViewModel.LoadType.REFRESH)
    }

    override fun handleBackPressDefault(): Boolean {
        // Asks the view model to open the profile screen and returns true to mark the back press
        // as handled.
        viewModel.openProfileScreen()
        return true
    }

    override fun setImmersive(boolean: Boolean) {
        isVisibleToUser = boolean
    }

    override fun isImmersive(): Boolean {
        return isVisibleToUser
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Converted once from 8 dp, when the companion object is first accessed.
         */
        val itemSpacing = 8.dpToPxInt()
    }
}
