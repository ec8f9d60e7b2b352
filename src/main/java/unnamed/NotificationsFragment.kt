/*
 * Shows a list screen driven by a view model's state and event streams. onViewCreated finds the
 * views and builds the state controller, toolbar, retry action and adapter. onActivityCreated runs
 * later in the fragment lifecycle, obtains the view model and subscribes render and handleEvent,
 * so render can rely on screenState being set. render posts list work to the RecyclerView and
 * picks one content state.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toolbar
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.redmadrobot.app.view.ErrorView

class NotificationsFragment : BaseFragment2() {
    lateinit var viewModel: NotificationsViewModel
    /**
     * Shared item holder: added to the adapter in onViewCreated and given new items by render.
     */
    val adapterSource = ItemsLiveData()
    lateinit var screenState: NotificationsStateController

    var listCount = 0

    private fun render(sw: NotificationsViewState) {
        // Posted for every state, including old data, before any content state is chosen.
        requireView().findViewById<RecyclerView>(ResIds.fragment_notifications_recycler)
            .post(ListRenderer(this, sw))
        // Old data still reaches the list renderer but leaves the shown content state unchanged.
        if (!sw.isOldData) {
            // Branch order sets priority: with emptyError set and isLoading true, ERROR wins and
            // the error view is told it is loading.
            when {
                sw.emptyError != null -> {
                    ErrorView.showError(
                        requireView().findViewById(ResIds.fragment_notifications_error_view),
                        sw.emptyError,
                        isLoadingState = sw.isLoading
                    )
                    screenState.setCurrentState(ContentState.ERROR)
                }
                sw.showEmptyView -> {
                    screenState.setCurrentState(ContentState.STUB)
                }
                sw.isLoading -> {
                    screenState.setCurrentState(ContentState.LOADING)
                }
                sw.isShowData -> {
                    val items = sw.data
                    // Empty data skips the adapter update yet still switches to CONTENT.
                    if (items.isNotEmpty()) {
                        requireView().findViewById<RecyclerView>(ResIds.fragment_notifications_recycler)
                            .post(ItemsUpdater(adapterSource, items))
                    }
                    screenState.setCurrentState(ContentState.CONTENT)
                }
            }
        }
    }

    /**
     * Back press and toolbar navigation both leave through rootRouter.exit().
     */
    override fun handleBackPressDefault(): Boolean {
        viewModel.rootRouter.exit()
        return true
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The factory is only used when this fragment has no stored NotificationsViewModel, so the
        // instance survives configuration changes.
        viewModel = ViewModelProviders.of(
            this,
            NotificationsViewModel.ViewModelFactory()
        )[NotificationsViewModel::class.java]
        // Bound to the view lifecycle so observers stop when the view is destroyed and are not
        // doubled when it is re-created.
        viewModel.state.observe(viewLifecycleOwner, ObserverAdapter(this::render))
        viewModel.events.observe(viewLifecycleOwner, ObserverAdapter(this::handleEvent))
    }

    override fun handleEvent(event: SingleEvent) {
        // Only external URLs are opened here, in a custom tab; all other events go to the base
        // handler.
        when (event) {
            is ExternalUrlDestination -> {
                requireContext().openCustomTab(event.url)
            }
            else -> {
                super.handleEvent(event)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(2131558519, container, false)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        val skeletonView = requireView().findViewById<View>(ResIds.fragment_notifications_skeletons)
        val errorView =
            requireView().findViewById<ErrorView>(ResIds.fragment_notifications_error_view)
        val recyclerView =
            requireView().findViewById<RecyclerView>(ResIds.fragment_notifications_recycler)
        val stubView = requireView().findViewById<View>(ResIds.fragment_notifications_stub)
        screenState = NotificationsStateController(
            skeletonView = skeletonView,
            blinkingAnimation = BlinkingViewsAnimator(),
            recyclerView = recyclerView,
            emptyView = stubView,
            errorView = errorView
        )
        requireView().findViewById<View>(ResIds.fragment_notification_toolbar)
            .findViewById<Toolbar>(ResIds.toolbar).run {
                setPadding(0, 0, 0, 0)
                title = getString(2131886622)
                setNavigationIcon(2131230906)
                setNavigationOnClickListener {
                    viewModel.rootRouter.exit()
                }
            }
        errorView.setOnRetryClickListener {
            viewModel.load()
        }
        recyclerView.itemAnimator = null
        recyclerView.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        // The adapter calls viewModel.loadMore() through this callback, and adapterSource is added
        // as its content.
        recyclerView.adapter = LoadMoreListener(10) {
            viewModel.loadMore()
        }.apply {
            add(adapterSource)
        }
        recyclerView.addOnScrollListener(
            ShownNotificationsListener(
                recyclerView,
                this
            )
        )
    }
}
