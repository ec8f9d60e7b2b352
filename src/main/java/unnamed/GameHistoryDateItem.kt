package unnamed

import android.widget.TextView
import org.joda.time.DateTime

/** Heading row of one month of the game points history. */
class GameHistoryDateItem(private val date: DateTime) : AdapterItem() {
    override fun getLayoutId() = R.layout.item_game_history_date

    override fun bind(holder: ItemViewHolderBase, position: Int) {
        holder.containerView.findViewById<TextView>(R.id.item_game_history_date_title).text = date.monthYearFormat()
    }
}

/** Empty first row of the history list. */
object GameHistoryInvisibleItem : AdapterItem() {
    override fun getLayoutId() = R.layout.item_game_history_invisible

    override fun bind(holder: ItemViewHolderBase, position: Int) = Unit
}
