package unnamed

import android.view.View

/** Shows or hides the description of a history row. */
class GameHistoryClickListener(
    private val holder: ItemViewHolderBase,
    private val item: GameHistoryItem
) : View.OnClickListener {
    override fun onClick(v: View) {
        item.data.isDescriptionHidden = !item.data.isDescriptionHidden
        item.bind(holder, holder.adapterPosition)
    }
}
