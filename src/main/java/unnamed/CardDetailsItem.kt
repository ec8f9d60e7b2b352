/*
 * List item that shows a bank card's icon on a tinted circle background with the item_bank_card
 * layout, and takes its item id, equality and hash from the wrapped card data.
 */
package unnamed

import android.widget.ImageView
import com.redmadrobot.domain.model.bankcards.CardItemData

/**
 * Item банковской карты
 * @param card - данные банковской карты
 */
class CardDetailsItem(
    val card: CardItemData
) : BaseTaskItem() {

    override fun getItemId(): Long = card.id.hashCode().toLong()

    override val layoutRes: Int
        get() = R.layout.item_bank_card

    override fun bindViewHolder(holder: ItemViewHolderBase, position: Int) {
        // Throws ClassCastException if the holder is not a ViewContainerHolder.
        holder as ViewContainerHolder
        val view = holder.itemView
        view.findViewById<ImageView>(R.id.item_card_icon).setImageResource(card.iconRes)
        // mutate() gives this background its own drawable state, so the tint does not spread to
        // other views that share the same drawable.
        view.findViewById<ImageView>(R.id.item_bank_card_icon_background).background.mutate().setTint(
            view.context.getColor(
                card.bankCardIconColor
            )
        )
    }

    override fun toString(): String {
        return "CardDetailsItem(card=$card)"
    }

    override fun hashCode(): Int {
        return card.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CardDetailsItem) return false
        if (card != other.card) return false
        return true
    }

}
