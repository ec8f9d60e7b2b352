/*
 * Shows a paged list in a bottom sheet dialog, driven by a ShopsViewModel2 built for the company
 * and offer ids in the fragment arguments. onViewCreated sets up the RecyclerView: an adapter and
 * a scroll listener that both ask the view model for the next page, a divider decoration, and a
 * toolbar whose back icon dismisses the dialog. onActivityCreated then creates the view model and
 * observes its details LiveData, and render posts each state to the list. View lookups go through
 * a per-id cache that is emptied when the view is destroyed, and the sheet is expanded once the
 * dialog is shown.
 */
package unnamed

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toolbar

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.google.android.material.bottomsheet.BottomSheetDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class AddressesBottomDialogFragment : BaseBottomSheetFragment() {
    companion object {
        /**
         * Argument keys read in onActivityCreated; a missing entry reaches the view model factory
         * as null.
         */
        private const val OFFER_ID_KEY = "OFFER_ID_KEY"
        private const val COMPANY_ID_KEY = "COMPANY_ID_KEY"
        const val TAG = "AddressesBottomDialogFragment"
    }

    @JvmField
    val disposables = ItemsLiveData()

    // Views already looked up in the fragment's root view, by id.
    @JvmField
    var viewCache: HashMap<Int, View?>? = null

    lateinit var viewModel: ShopsViewModel2

    /**
     * The update is posted, so it runs after pending layout; the runnable replaces the rows (or
     * appends a retry row after a paging error).
     */
    private fun render(state: AddressesViewState) {
        (findCachedViewById(R.id.fragment_addresses_bottom_dialog_recycler) as RecyclerView).post(ShopsUpdateRunnable(this, state))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        bundle: Bundle?
    ): View? = LayoutInflater.from(requireContext())
        .inflate(R.layout.fragment_addresses_bottom_dialog, container, false)

    /**
     * The cache is emptied because its views belong to the destroyed hierarchy, and a recreated
     * view would otherwise get stale references back.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        viewCache?.clear()
    }

    /**
     * Returns null and caches nothing while the root view is absent; a null lookup result is stored,
     * but it is retried on the next call.
     */
    fun findCachedViewById(id: Int): View? {
        // The map is created lazily, on first lookup, and also after nothing has been cached yet.
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![id]
        if (view == null) {
            val root = this.view ?: return null
            view = root.findViewById<View>(id)
            viewCache!![id] = view
        }
        return view
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        val recyclerView = findCachedViewById(R.id.fragment_addresses_bottom_dialog_recycler) as RecyclerView
        // These lambdas read the lateinit viewModel only when they are invoked; it is assigned in
        // onActivityCreated, which runs after this method, so a page load triggered before then
        // would throw.
        val adapter2 = LoadMoreListener(10) { viewModel.loadNextPage() }
        adapter2.add(disposables)
        recyclerView.adapter = adapter2
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        val context = requireContext()
        // The predicate is false only for the last adapter position, for example index 4 when
        // there are 5 items; itemCount is read at each call, so it follows the list as it grows.
        recyclerView.addItemDecoration(
            DividerDecoration(
                context,
                null,
                null,
                { index: Int -> index != adapter2.itemCount - 1 }
            )
        )
        recyclerView.addOnScrollListener(OptionalSourceWrapper({ viewModel.loadNextPage() }, null))

        // The non-null assertion throws NullPointerException if the toolbar container id is not
        // found in the root view.
        val toolbar = findCachedViewById(R.id.fragment_addresses_bottom_dialog_toolbar)!!
            .findViewById<Toolbar>(R.id.toolbar)
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black)
        toolbar.title = getString(2131886975)
        toolbar.setNavigationOnClickListener { dismiss() }
    }

    override fun onActivityCreated(
        bundle: Bundle?
    ) {
        super.onActivityCreated(bundle)
        val offerId: String? = requireArguments().getString(OFFER_ID_KEY)
        val companyId: String? = requireArguments().getString(COMPANY_ID_KEY)
        // The company id is passed first and the offer id second; the providers are scoped to this
        // fragment, so the factory is used only when no instance is already stored for it.
        val viewModelFactory = ShopsViewModel2.ShopsViewModelFactory(companyId, offerId)
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(
            ShopsViewModel2::class.java
        )
        val viewState: LiveData<AddressesViewState> = viewModel.details
        // Observing with viewLifecycleOwner stops updates when the view is destroyed, and a
        // recreated view's new observer receives the latest state again.
        viewState.observe(viewLifecycleOwner, Observer(::render))
    }

    override fun onCreateDialog(bundle: Bundle?): Dialog {
        val dialog = super.onCreateDialog(bundle) as BottomSheetDialog
        // The lookup is deferred to the show listener so that it runs once the dialog's views are
        // in place; the found sheet view may be null.
        dialog.setOnShowListener {
            val bottomSheet = dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            expandBottomSheet(bottomSheet)
        }
        return dialog
    }

    fun clearFindViewByIdCache() {
        viewCache?.clear()
    }

    override fun getFragmentTag(): String = TAG
}
