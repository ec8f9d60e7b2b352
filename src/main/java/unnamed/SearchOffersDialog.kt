/*
 * The dialog links the view model's paginator to the list and the query field, and draws each
 * SearchOffersState. Offers arrive on a separate LiveData into one AttachmentsCollection section.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.redmadrobot.app.view.ErrorView
import com.redmadrobot.domain.model.offer.Offer

/**
 * The offers search over the main screen: each change of the query starts the search again from
 * its first page, the list asks for the next page as it scrolls, and a search that finds nothing
 * shows the empty stub.
 */
class SearchOffersDialog : BaseErrorBannerFragment() {

    /**
     * Set in onViewCreated. Reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: SearchOffersViewModel
    /**
     * The adapter's only section. Both the offers LiveData and the Empty state replace its items.
     */
    private val offersSection = AttachmentsCollection()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.alert_dialog_search_offers, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // ViewModelProviders.of(this) scopes the view model to this fragment, so the query and the
        // loaded pages survive a configuration change.
        viewModel = ViewModelProviders.of(this, SearchOffersViewModel.SearchOffersViewModelFactory())
            .get(SearchOffersViewModel::class.java)
        view.findViewById<RecyclerView>(R.id.alert_dialog_search_offers_recycler).apply {
            layoutManager = LinearLayoutManager(requireContext())
            // Each time the adapter calls onLoadMore, the paginator is asked for the next page.
            adapter = PagingAdapter(onLoadMore = { viewModel.paginator.state.nextPage() }).apply { add(offersSection) }
        }
        view.findViewById<EditText>(R.id.alert_dialog_search_offers_edit_text).doAfterTextChanged {
            // The query is set before the restart, so the restarted search uses the new text.
            viewModel.query = it.toString()
            viewModel.paginator.state.restart()
        }
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, so render
        // never reaches a destroyed view.
        viewModel.state.observe(viewLifecycleOwner, NonNullObserver(::render))
        viewModel.offers.observe(viewLifecycleOwner, NonNullObserver { offersSection.update(it) })
    }

    private fun render(state: SearchOffersState) {
        val emptyView = requireView().findViewById<View>(R.id.alert_dialog_search_offers_empty_view)
        val errorView = requireView().findViewById<ErrorView>(R.id.alert_dialog_search_offers_error_view)
        // Both views stay hidden for every other state, for example Loading or Items.
        emptyView.makeVisibleOrGone(state is SearchOffersState.Empty)
        errorView.makeVisibleOrGone(state is SearchOffersState.ShowError)
        // Empty clears the section so that old results do not stay under the stub. Idle, Loading
        // and NextPageLoading change nothing beyond the visibility set above.
        when (state) {
            is SearchOffersState.Items -> viewModel.showOffers(state.items, ::openOffer)
            is SearchOffersState.Empty -> offersSection.update(emptyList())
            is SearchOffersState.ShowError -> ErrorView.showError(errorView, state.error)
            is SearchOffersState.ShowAppendError -> showNetworkError()
            else -> Unit
        }
    }

    /**
     * Uses the parent's fragment manager, so the details are not children of this dialog.
     */
    private fun openOffer(offer: Offer) = OfferDetailsShower(offer).invoke(parentFragmentManager)
}
