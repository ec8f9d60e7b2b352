package unnamed

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.redmadrobot.domain.model.offer.Offer

/**
 * Asks for the next page once the last offer of the list scrolls into view. A null offer source
 * means paging is off.
 */
class ListScrollHandler(
    private val offerSource: () -> List<Offer>?,
    private val indexOffset: () -> Int,
    private val triggerLoading: () -> Unit
) : (RecyclerView, Int, Int) -> Unit {

    override fun invoke(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val offers = offerSource() ?: return
        val lastVisible = (recyclerView.layoutManager as? LinearLayoutManager)?.findLastVisibleItemPosition() ?: return
        if (offers.isNotEmpty() && lastVisible - indexOffset() >= offers.size - 1) {
            triggerLoading()
        }
    }
}
