package unnamed

import android.content.DialogInterface
import androidx.recyclerview.widget.RecyclerView

/** A tap on the pinned header of the prizes list scrolls it to the top. */
class StickyHeaderListener(private val fragment: PrizesFragment) : () -> Unit {
    override fun invoke() = fragment.scrollToTop()
}

/** An expired prize only tells that its details are no longer available. */
class PrizeDetailsListener(private val fragment: PrizesFragment) : () -> Unit {
    override fun invoke() = fragment.showConfirmationDialog()
}

/** Puts the prize rows into the list. */
class PrizesItemsUpdater(private val fragment: PrizesFragment, private val items: List<Item<*>>) : () -> Unit {
    override fun invoke() = fragment.stickyState.setItems(items)
}

/** Shows the next page's loading or error row at the end of the list, or none. */
class PrizesPagingUpdater(
    private val fragment: PrizesFragment,
    private val isPageLoading: Boolean,
    private val pageError: Throwable?
) : () -> Unit {
    override fun invoke() {
        when {
            isPageLoading -> fragment.stickyState.showLoading()
            pageError != null -> fragment.stickyState.showFooter(PagingErrorItem({ fragment.viewModel.prizeList.state.onRetry() }))
            else -> fragment.stickyState.hideFooter()
        }
    }
}

/** The confirmation dialog's button only closes it. */
object ConfirmationClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) = dialog.dismiss()
}

/** Runs a list change once the RecyclerView is not in a layout pass. */
fun runOnRecycler(recycler: RecyclerView, action: () -> Unit) {
    if (recycler.isComputingLayout) recycler.post(action) else action()
}
