/*
 * Shows a list of operations, with loading skeletons, an empty stub and an error view, driven by
 * the state LiveData of MirPassOperationsViewModel. onCreate obtains the view model and observes
 * its state with render. onViewCreated then builds screenState, sets up the toolbar and creates
 * the recycler, whose adapter holds itemsCollection. render maps each state to a ContentState; for
 * Success it also replaces the items, and for Error it fills the error view first. A back press
 * exits through the view model's root router, and the error view's retry reloads the operations.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.redmadrobot.app.view.ErrorView

class MirPassOperationsFragment : BaseFragment() {

    lateinit var viewModel: MirPassOperationsViewModel

    /**
     * Assigned in onViewCreated; render depends on it, so no state can be rendered before the view
     * exists.
     */
    lateinit var screenState: NotificationsStateController
    /**
     * Defaults to true; setImmersive only stores the flag that isImmersive reports.
     */
    private var immersive = true

    override fun isImmersive() = immersive
    override fun setImmersive(immersive: Boolean) {
        this.immersive = immersive
    }

    /**
     * A fragment field, so it outlives a view recreation, and each new adapter adds this same
     * collection.
     */
    val itemsCollection = AttachmentsCollection()

    private fun render(state: MirPassOperationsState) {
        when (state) {
            is MirPassOperationsState.Success -> {
                val items = state.items
                screenState.setCurrentState(ContentState.CONTENT)
                itemsCollection.setItems(items)
            }
            MirPassOperationsState.Loading -> {
                screenState.setCurrentState(ContentState.LOADING)
            }
            is MirPassOperationsState.Error -> {
                val error = state.throwable
                // The error is placed into the error view before the state switches to ERROR.
                ErrorView.showError(requireView().findViewById(R.id.fragment_mir_pass_operations_error), error)
                screenState.setCurrentState(ContentState.ERROR)
            }
            MirPassOperationsState.Empty -> {
                screenState.setCurrentState(ContentState.STUB)
            }
        }
    }

    override fun handleBackPressDefault(): Boolean {
        viewModel.rootRouter.exit()
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_mir_pass_operations, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val operationsRecycler = requireView().findViewById<RecyclerView>(R.id.fragment_mir_pass_operations_recycler)
        val skeletonsView = requireView().findViewById<View>(R.id.fragment_mir_pass_operations_skeletons)
        // Receives the skeletons view with a BlinkingViewsAnimator, the recycler, the stub and the
        // error view, which render switches between.
        screenState = NotificationsStateController(
                skeletonsView,
                BlinkingViewsAnimator(),
                operationsRecycler,
                requireView().findViewById(R.id.fragment_mir_pass_operations_stub),
                requireView().findViewById(R.id.fragment_mir_pass_operations_error))

        // findViewById checks the view itself first, so the inner lookup returns the same view,
        // which therefore has to be an android.widget.Toolbar.
        with(requireView().findViewById<View>(R.id.toolbar).findViewById<Toolbar>(R.id.toolbar)) {
            setPadding(0, 0, 0, 0)
            setNavigationIcon(R.drawable.ic_arrow_back_24_primary)
            setTitle(R.string.mir_pass_operations_title)
            setNavigationOnClickListener {
                // The arrow takes the activity's back handling rather than calling the router
                // directly.
                activity?.onBackPressed()
            }
        }

        // The same recycler as operationsRecycler; a new adapter is created on each view creation
        // and reads from itemsCollection.
        with(requireView().findViewById<RecyclerView>(R.id.fragment_mir_pass_operations_recycler)) {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            adapter = BannersAdapter<ItemViewHolder>().apply {
                add(itemsCollection)
            }
        }

        requireView().findViewById<ErrorView>(R.id.fragment_mir_pass_operations_error).setOnRetryClickListener {
            viewModel.loadOperations(true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ViewModelProviders returns the view model already held for this fragment if there is
        // one, so the factory only runs the first time.
        viewModel = ViewModelProviders.of(this, MirPassOperationsViewModel.MirPassOperationsViewModelFactory()).get(MirPassOperationsViewModel::class.java).apply {
            // LiveData delivers only once the fragment is started, which comes after
            // onViewCreated, so screenState is set before render runs.
            state.observe(this@MirPassOperationsFragment, Observer(::render))
        }
    }
}
