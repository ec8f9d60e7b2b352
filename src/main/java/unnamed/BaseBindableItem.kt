/*
 * A prize-offer list item exposes its offer and a click listener through ClickTarget. The abstract
 * item binds the offer's fields into views through small helpers that a subclass calls from
 * onBindViewHolder. bind forwards each binding there after casting the holder to the type that
 * createViewHolder makes.
 */
package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.bumptech.glide.Glide
import com.redmadrobot.app.view.gamification.PrizeStatusView
import com.redmadrobot.domain.model.gamification.prize.PrizeOffer

/** What a tap on a prize card hands on: the prize and whom to tell. */
interface ClickTarget {
    val item: PrizeOffer
    val listener: (PrizeOffer) -> Unit
}

/**
 * A card of one game prize offer: its picture, colour, obtained mark and texts.
 */
abstract class BaseBindableItem(val prizeData: PrizeOffer) : AdapterItem(), ClickTarget {

    override val item: PrizeOffer get() = prizeData

    open val isClickable: Boolean get() = false

    internal abstract fun onBindViewHolder(viewHolder: ViewContainerHolder, i: Int)

    override fun createViewHolder(itemView: View): ItemViewHolderBase = ViewContainerHolder(itemView)

    /**
     * The cast holds only for holders made by createViewHolder; any other holder type throws
     * ClassCastException here.
     */
    override fun bind(holder: ItemViewHolderBase, position: Int) {
        onBindViewHolder(holder as ViewContainerHolder, position)
    }

    fun bindLogo(imageView: ImageView) {
        Glide.with(imageView).load(prizeData.backgroundImage).into(imageView)
    }

    fun bindCard(cardView: CardView) {
        // With no background colour, the card's current colour is left unchanged.
        prizeData.backgroundColor?.let { cardView.setCardBackgroundColor(it) }
    }

    fun bindStatus(statusView: PrizeStatusView) {
        statusView.visibility = if (prizeData.obtained) View.VISIBLE else View.GONE
    }

    fun bindTexts(mainTitle: TextView, supportTitle: TextView) {
        mainTitle.text = prizeData.reward
        supportTitle.setTextOrMakeGone(prizeData.company?.name)
    }
}
