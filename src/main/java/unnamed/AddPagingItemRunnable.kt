package unnamed

import androidx.recyclerview.widget.RecyclerView

/**
 * Shows item (a loading or an error row) after the loaded offers.
 */
class AddPagingItemRunnable(private val fragment: OffersGroupFragment, private val item: Item<*>) : Runnable {
    override fun run() {
        (fragment.requireView().findViewById<RecyclerView>(R.id.fragment_offer_group_button_recycler).adapter as PagingAdapter)
            .showPagingItem(item)
    }
}
