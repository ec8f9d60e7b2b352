/*
 * Binds one prize offer into the big prize card layout. The click listener goes on the whole item
 * view first. Then the card, logo, status and two title texts are filled through bind helpers
 * inherited from BaseBindableItem. The end date text is set last, from the offer's end date.
 */
package unnamed

import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.redmadrobot.app.view.gamification.PrizeStatusView
import com.redmadrobot.domain.model.gamification.prize.PrizeOffer

class BigPrizeItem(
    prizeData: PrizeOffer,
    val onClick: (PrizeOffer) -> Unit
) : BaseBindableItem(prizeData) {

    override fun getLayoutId(): Int = R.layout.view_game_big_prize_item

    /**
     * Returns onClick on each read, so the base class always sees the callback passed to the
     * constructor.
     */
    override val listener get() = onClick

    /**
     * Always false, because the getter reads no state.
     */
    val isFullWidth: Boolean
        get() = false

    override fun onBindViewHolder(holder: ViewContainerHolder, position: Int) {
        holder.itemView.setOnClickListener(ItemClickListener(this))

        val cardView = holder.containerView.findViewById<CardView>(R.id.view_game_big_prize_item_root_card)
        bindCard(cardView)

        val imageView = holder.containerView.findViewById<ImageView>(R.id.view_game_big_prize_item_image)
        bindLogo(imageView)

        val stateView = holder.containerView.findViewById<PrizeStatusView>(R.id.view_game_big_prize_item_prize_status)
        bindStatus(stateView)

        val mainTitleTextView = holder.containerView.findViewById<TextView>(R.id.view_game_big_prize_item_main_title)
        val mainTitleTextView2 = holder.containerView.findViewById<TextView>(R.id.view_game_big_prize_item_support_title)
        bindTexts(mainTitleTextView, mainTitleTextView2)

        val endDateTextView = holder.containerView.findViewById<TextView>(R.id.view_game_big_prize_item_end_date_text)
        // Fills the shelf-life string's placeholder with the offer's end date in short format.
        endDateTextView.text = holder.itemView.context.getString(
            R.string.game_prizes_item_shelf_life,
            prizeData.endDate.shortFormat()
        )
    }
}
