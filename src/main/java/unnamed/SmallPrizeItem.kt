/*
 * Binds one prize offer into a small clickable card and passes taps to the supplied clickAction.
 */
package unnamed

import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView

import com.redmadrobot.app.view.gamification.PrizeStatusView
import com.redmadrobot.domain.model.gamification.prize.PrizeOffer

class SmallPrizeItem(
  prizeData: PrizeOffer,
  val clickAction: (PrizeOffer) -> Unit
) : BaseBindableItem(prizeData) {

    override fun getLayoutId(): Int = R.layout.view_game_small_prize_item

    override val listener get() = clickAction

    override val isClickable: Boolean
        get() = true

    /**
     * Sets the click listener on the item root first, then fills the image, card, status and both
     * titles through the base item's bind helpers. The position argument is not used.
     */
    override fun onBindViewHolder(viewHolder: ViewContainerHolder, i: Int) {
        viewHolder.itemView.setOnClickListener(ItemClickListener2(this))
        bindLogo(viewHolder.view.findViewById<ImageView>(R.id.view_game_small_prize_item_image))
        bindCard(viewHolder.view.findViewById<CardView>(R.id.view_game_small_prize_item_root_card))
        bindStatus(viewHolder.view.findViewById<PrizeStatusView>(R.id.view_game_small_prize_item_prize_status))
        bindTexts(viewHolder.view.findViewById<TextView>(R.id.view_game_small_prize_item_main_title), viewHolder.view.findViewById<TextView>(R.id.view_game_small_prize_item_support_title))
    }

}
