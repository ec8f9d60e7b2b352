/*
 * Bottom sheet that lists the cashback transactions of one CashbackOperation taken from its
 * arguments. onViewCreated sets up the toolbar and a RecyclerView whose PrizesAdapter holds the
 * clickListeners collection, then obtains a StateViewModel and observes its state. The operation's
 * transactions become CashbackItem rows, which are pushed into the view model as an ItemsHolder,
 * and each emitted state is rendered by updating clickListeners. A screen_view analytics event is
 * logged once the rows are built.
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
import com.redmadrobot.domain.model.cashback.CashbackOperation
import com.redmadrobot.domain.model.cashback.TransactionData
import kotlinx.android.synthetic.main.fragment_cashback_details.*

internal class CashbackDetailsFragment : BaseBottomSheetFragment() {

    // The adapter displays this collection, and render replaces its items on each new state.
    private val clickListeners = AttachmentsCollection()

    override fun getFragmentTag(): String = "CashbackDetailsBottomDialogFragment"

    // Assigned in onViewCreated, so reading it earlier throws
    // UninitializedPropertyAccessException.
    lateinit var viewModel: StateViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_cashback_details, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        run {
            val toolbar = fragment_cashback_details_toolbar
                .findViewById<Toolbar>(R.id.toolbar)

            toolbar.setNavigationIcon(R.drawable.ic_close_black_24dp)
            toolbar.title = getString(R.string.cashback_details_title)
            toolbar.setNavigationOnClickListener(InvalidateClickListener(this))
        }

        val recyclerView = fragment_cashback_details_recycler

        val adapter = PrizesAdapter()
        adapter.add(clickListeners)

        recyclerView.adapter = adapter

        // Casts the adapter set above, which implements HeaderListener.
        recyclerView.addItemDecoration(
            StickyHeaderDecoration(recyclerView, recyclerView.adapter as StickyHeaderDecoration.HeaderListener)
        )

        recyclerView.layoutManager = LinearLayoutManager(requireContext())

        viewModel = ViewModelProviders.of(this, StateViewModel.Factory())[StateViewModel::class.java]
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, so render
        // does not reach a recycler that is gone.
        viewModel.state.observe(viewLifecycleOwner, Observer { state -> render(state) })

        // Without this argument no rows are built and no analytics event is sent.
        arguments?.getParcelable<CashbackOperation>("CashbackDetailsBottomDialogFragmentOPERATION_KEY")
            ?.let { operation ->
                val context = requireContext()

                // A null transactions list gives no rows. Every row takes the operation's supreme
                // flag and is unmerged, visible and shows cashback.
                val items = operation.transactions.orEmpty().map { transaction ->
                    CashbackItem(
                        op = TransactionData.getTransactionData(operation, transaction),
                        amount = transaction.cashbackAmount,
                        opType = transaction.operationType,
                        dateFormatted = transaction.date.formatOnlyTime(),
                        isSupreme = operation.cardProductIds.isSupreme(),
                        isMerged = false,
                        showCashback = true,
                        action = null,
                        isVisible = true,
                    )
                }

                val newState = ItemsHolder(items)
                // Sets currentState before emitting the same state to state.
                viewModel.currentState = newState
                viewModel.state.value = newState

                // Screen-view analytics event carrying the operation's company and date
                val screenName: String? = context.getString(R.string.analytics_screen_name_cashback_screen)
                // Builds one parameter whose value is the company name followed by the formatted
                // date in parentheses, for example Shop(date).
                val params = mapOf(
                    context.getString(R.string.analytics_param_milestone_name) to "${operation.companyName}(${
                        operation.date.format()
                    })"
                )
                val bundle = Bundle()
                if (screenName != null) {
                    bundle.putString("screen_name", screenName)
                }
                for ((key, value) in params) {
                    bundle.putString(key, value)
                }
                // The event is sent only when SharedRegistry has an instance; otherwise it is
                // dropped.
                SharedRegistry.instance?.logEvent("screen_view", bundle)
            }
    }

    private fun render(state: ItemsHolder) {
        // Posting defers the update to the recycler's message queue, so the adapter's data is not
        // changed inside the observer callback.
        fragment_cashback_details_recycler.post {
            clickListeners.update(state.items)
        }
    }
}
