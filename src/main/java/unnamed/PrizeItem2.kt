/*
 * List item that binds one prize to a RewardsPrizeView, setting a fixed card width and a
 * description line count of three. Clicks are passed on to the listener together with the prize.
 * bind casts the holder to ViewContainerHolder, the type createViewHolder produces.
 */
package unnamed

import android.view.View
import com.redmadrobot.app.view.RewardsPrizeView
import com.redmadrobot.domain.model.prizes.Prize

class PrizeItem2(
        private val prize: Prize,
        private val onPrizeClickListener: (@ParameterName(name = "prize") Prize) -> Unit
) : AdapterItem() {

    override fun getLayoutId(): Int = 2131558634

    override fun createViewHolder(itemView: View): ItemViewHolderBase = ViewContainerHolder(itemView)

    override fun bind(holder: ItemViewHolderBase, position: Int) {
        with(holder as ViewContainerHolder) {
            with(itemView.findViewById<RewardsPrizeView>(R.id.item_rewards_prize_view)) {
                setCardWidth(PrizeItem2.itemWidth)
                setDescriptionLinesCount(3)
                bindPrize(prize, onPrizeClickListener)
            }
        }
    }

    companion object {

        /**
         * Computed once, when the companion is first used, and shared by every item.
         */
        val itemWidth: Int = 214.dpToPxInt()
    }
}
