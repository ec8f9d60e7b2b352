/*
 * Base for a tab that shows a paged list with loading, error, empty and content states. A subclass
 * must assign viewModel and call setupSkeletons before the state observers fire, since both it and
 * screenState are lateinit. setupSkeletons wires the state controller, the retry button and a
 * recycler whose load-more adapter holds adapterDisposables. onActivityCreated observes the view
 * model: state changes pick which view the controller shows, and item lists are pushed into
 * adapterDisposables. onResume starts a first load when nothing has been loaded yet.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.redmadrobot.app.view.ErrorView
import com.redmadrobot.domain.model.wrapper.DataWithErrorWrapper

abstract class BaseGameTabFragment<E : Any, T : DataWithErrorWrapper<E>> : BaseFragment() {

    private val adapterDisposables = AttachmentsCollection()

    lateinit var viewModel: PaginatedViewModel<E, T>

    lateinit var screenState: NotificationsStateController

    private fun updateOffersSection(items: List<AdapterItem>) {
        // An empty list is ignored, so items already shown stay in place. Non-empty updates are
        // posted to the recycler's queue instead of being applied at once.
        if (items.isEmpty()) return
        requireView().findViewById<RecyclerView>(R.id.fragment_prizes_recycler).post {
            adapterDisposables.update(items)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater
            .inflate(2131558508, container, false)
    }

    /**
     * The passed view goes only to the state controller; the child views are found through
     * requireView, so this must run after the view is created.
     */
    fun setupSkeletons(view: View) {
        val mainContent = requireView().findViewById<RecyclerView>(R.id.fragment_prizes_recycler)
        val errorStub = requireView().findViewById<ErrorView>(R.id.fragment_prizes_error_view)
        val stubText = requireView().findViewById<View>(R.id.fragment_prizes_stub)
        screenState = NotificationsStateController(
            view, BlinkingViewsAnimator(),
            mainContent, stubText, errorStub
        )
        requireView()
            .findViewById<ErrorView>(R.id.fragment_prizes_error_view)
            .setOnRetryClickListener {
                // Retry reloads the list through the paginator's refresh.
                viewModel.paginator.state.refresh()
            }
        requireView().findViewById<RecyclerView>(R.id.fragment_prizes_recycler).apply {
            setHasFixedSize(true)
            layoutManager =
                LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            // Reaching the end of the list asks for the next page. add attaches adapterDisposables,
            // which updateOffersSection later fills.
            adapter = LoadMoreListener {
                viewModel.paginator.state.loadNextPage()
            }.apply {
                add(adapterDisposables)
            }
        }
    }

    abstract fun <T : Any> onItemsUpdated(items: T)

    override fun onResume() {
        // A refresh runs only when there are no items, the list is not known to be empty and no
        // error is set. A first visit qualifies, but an error screen stays until the user taps
        // retry.
        super.onResume()
        val state = viewModel.currentState
        if (state.items.isEmpty() && !state.isEmpty && state.error == null)
            viewModel.paginator.state.refresh()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The first matching branch wins, so a state with showContent true and an error set still
        // shows content. Only the last branch hands items to onItemsUpdated, and only when no next
        // page is loading and no next-page error is pending.
        viewModel.state.observe(viewLifecycleOwner, Observer { state ->
            if (state.showContent) {
                screenState.setCurrentState(ContentState.CONTENT)
            } else if (state.error != null) {
                screenState.setCurrentState(ContentState.ERROR)
                ErrorView.showError(requireView().findViewById(R.id.fragment_prizes_error_view), state.error)
            } else if (state.isLoading) {
                screenState.setCurrentState(ContentState.LOADING)
            } else if (state.isEmpty) {
                screenState.setCurrentState(ContentState.STUB)
            } else if (state.hasData && !state.isNextPageLoading && state.nextPageError == null) {
                screenState.setCurrentState(ContentState.CONTENT)
                viewModel.showItems(state.items) {
                    onItemsUpdated(it)
                }
            }
        })

        viewModel.items.observe(viewLifecycleOwner, Observer {
            updateOffersSection(it)
        })
    }

    override fun handleBackPressDefault(): Boolean {
        return false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Subclass cleanup runs after the base view teardown.
        onCleanup()
    }

    override fun onCleanup() {}
}
