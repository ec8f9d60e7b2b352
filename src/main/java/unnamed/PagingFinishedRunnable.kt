package unnamed

import androidx.recyclerview.widget.RecyclerView

/**
 * Removes the loading or error row once a page load has ended.
 */
class PagingFinishedRunnable(private val fragment: OffersGroupFragment) : Runnable {
    override fun run() {
        (fragment.requireView().findViewById<RecyclerView>(R.id.fragment_offer_group_button_recycler).adapter as PagingAdapter)
            .hidePagingItem()
    }
}
