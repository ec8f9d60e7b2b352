/*
 * Runnable that pushes a prepared item list into the adapter of the offer group's button
 * RecyclerView. The fragment's view must exist when it runs, because requireView throws otherwise,
 * and the adapter must be a PagingAdapter or the cast fails.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView

public class UpdateItemsTask(private val presenter: OffersGroupFragment, private val items: List<Any>) : Runnable {
    override fun run() {
        (presenter.requireView().findViewById<RecyclerView>(R.id.fragment_offer_group_button_recycler).adapter as PagingAdapter).setItems(items)
    }
}
