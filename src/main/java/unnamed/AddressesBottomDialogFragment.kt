package unnamed

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toolbar

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Bottom sheet listing addresses for an offer and company, asking the view model for the next page
 * as the list scrolls.
 */
class AddressesBottomDialogFragment : BaseBottomDialogFragment() {
    companion object {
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
     * The update is posted, so it runs after pending layout; the recycler is looked up again
     * inside the runnable, and the whole list is redrawn.
     */
    private fun render(state: State) {
        (findCachedViewById(R.id.fragment_addresses_bottom_dialog_recycler) as RecyclerView).post {
            val recyclerView = findCachedViewById(R.id.fragment_addresses_bottom_dialog_recycler) as RecyclerView
            val adapter = recyclerView.adapter as ListDelegationAdapter2
            adapter.items = state.addresses
            adapter.notifyDataSetChanged()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        bundle: Bundle?
    ): View? = LayoutInflater.from(W())
        .inflate(R.layout.fragment_bottom_dialog, container)

    /**
     * Drops cached views so a recreated view hierarchy never receives stale references.
     */
    override fun J0() {
        super.J0()
        viewCache?.clear()
    }

    /**
     * Returns null and caches nothing while the root U is absent; a null lookup result is stored,
     * but it is retried on the next call.
     */
    fun findCachedViewById(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![id]
        if (view == null) {
            val root = U ?: return null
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
        val adapter2 = ListDelegationAdapter2(10) { address -> viewModel.onAddressClick(address) }
        adapter2.attachItems(disposables)
        recyclerView.adapter = adapter2
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        val context = requireContext()
        // Dividers follow every item except the last.
        recyclerView.g(
            DividerDecoration(
                context,
                null,
                null,
                { index: Int -> index != adapter2.itemCount - 1 },
                2
            )
        )
        // Scrolling triggers loadNextPage on the view model.
        recyclerView.h(OptionalSourceWrapper({ viewModel.loadNextPage() }, null, 2))

        // Throws if the toolbar container is missing from the layout.
        val toolbar = findCachedViewById(R.id.fragment_addresses_bottom_dialog_toolbar)!!
            .findViewById<Toolbar>(R.id.toolbar)
        toolbar.setNavigationIcon(R.drawable.ig_arrow_left)
        toolbar.title = o0(2131886975)
        toolbar.setNavigationOnClickListener { dismiss() }
    }

    override fun y0(
        bundle: Bundle?
    ) {
        S = true
        // Either argument may be absent; nulls are passed on to the factory unchanged.
        val offerId: String? = i1().getString(OFFER_ID_KEY)
        val companyId: String? = i1().getString(COMPANY_ID_KEY)
        val viewModelFactory = ShopsViewModel2.ShopsViewModelFactory(companyId, offerId)
        viewModel = r2.b0(this, viewModelFactory).a(
            ShopsViewModel2::class.java
        )
        val viewState: LiveData<State> = viewModel.viewState
        viewState.observe(r0(), Observer(::render))
    }

    override fun onCreateDialog(bundle: Bundle?): Dialog {
        val dialog = super.onCreateDialog(bundle) as s92
        // The bottom sheet view is only looked up once the dialog is shown, so it is configured in
        // this listener.
        dialog.setOnShowListener {
            val bottomSheet = dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            setupBottomSheet(bottomSheet)
        }
        return dialog
    }

    override fun clearFindViewByIdCache() {
        viewCache?.clear()
    }

    override fun getFragmentTag(): String = TAG
}
