/*
 * Binds one bank card row: bindViewHolder fills the bank name, masked card number, colours, icon
 * and a nested list of card programs from the CardItemData. Taps on the row and on the detail
 * arrow both call onCardClick with the card id. Item identity comes from the card id, while equals
 * and hashCode compare both the card data and the callback. The programs list gets a new adapter
 * on each bind, with a click listener that receives the shown program items and this row.
 */
package unnamed

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.redmadrobot.domain.model.bankcards.CardItemData
import com.redmadrobot.domain.model.bankcards.CardProgram
import com.redmadrobot.domain.model.bankcards.CardStatus

class CardItem(val card: CardItemData,
    val onCardClick: (String) -> Unit) : BaseTaskItem() {

    override val layoutRes: Int
        get() = R.layout.item_card

    /**
     * Derived from the id's hashCode, so rows for the same id keep a stable id; two different ids
     * can still map to the same value.
     */
    override fun getItemId(): Long = card.id.hashCode().toLong()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CardItem) return false
        if (card != other.card) return false
        if (onCardClick != other.onCardClick) return false
        return true
    }

    override fun hashCode(): Int {
        var result = card.hashCode()
        result = 31 * result + onCardClick.hashCode()
        return result
    }

    override fun toString(): String {
        return "CardItem(card=$card, onCardClick=$onCardClick)"
    }

    override fun bindViewHolder(viewHolder: ItemViewHolderBase, position: Int) {
        with((viewHolder as ViewContainerHolder).containerView) {
            findViewById<TextView>(R.id.item_card_text_view_bank_name).text = card.bankName
            // Stars become bullets and characters are grouped by four, e.g. "1234****5678" shows
            // as "1234 •••• 5678"; a length not divisible by four leaves a shorter last group.
            findViewById<TextView>(R.id.item_card_text_view_pan).text =
                card.maskedPAN.replace('*', '\u2022').chunked(4).joinToString(" ")


            findViewById<ConstraintLayout>(R.id.item_card_layout).throttleClick { onCardClick(card.id) }
            // Resource 0 clears the end drawable, so a recycled row that showed a supreme card
            // does not keep the badge.
            val drawableEnd = if (card.isUserSupreme) R.drawable.ic_supreme_card else 0
            findViewById<TextView>(R.id.item_card_text_view_pan)
                .setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableEnd, 0)

            // Both branches set both colours, so a rebound view never keeps the colours of the
            // card it showed before.
            if (card.status == CardStatus.UNREGISTERED) {
                findViewById<TextView>(R.id.item_card_text_view_bank_name)
                    .setTextColor(context.getColor(R.color.grey_pills))
                findViewById<TextView>(R.id.item_card_text_view_pan)
                    .setTextColor(context.getColor(R.color.blue_new_unregistered_card))
            } else {
                findViewById<TextView>(R.id.item_card_text_view_bank_name)
                    .setTextColor(context.getColor(android.R.color.black))
                findViewById<TextView>(R.id.item_card_text_view_pan)
                    .setTextColor(context.getColor(R.color.grey_pills))
            }
            findViewById<ImageView>(R.id.item_card_icon).setImageResource(card.iconRes)
            // mutate() gives this view its own drawable state, so the tint does not change other
            // views sharing the same background resource.
            findViewById<ImageView>(R.id.item_card_icon_background).background
                .mutate().setTint(context.getColor(card.bankCardIconColor))
            findViewById<ImageView>(R.id.item_card_image_view_to_detail).throttleClick {
                onCardClick(card.id)
            }
            // More than three programs are cut to the first two plus a lowercased "yet" entry,
            // e.g. five programs show as three chips; three or fewer are shown unchanged.
            val visibleCardPrograms =
                if (card.cardPrograms.size > 3) {
                    card.cardPrograms.take(2).toMutableList()
                        .apply {
                            add(
                                CardProgram(
                                    "YET_CARD_PROGRAM",
                                    context.getString(R.string.common_global_yet).toLowerCase()
                                )
                            )
                        }
                } else card.cardPrograms
            val cardPrograms = visibleCardPrograms.map { BankCardProgramItem(it) }
            findViewById<RecyclerView>(R.id.item_card_programs_list).adapter = BannersAdapter<ItemViewHolderBase>().apply {
                add(AttachmentsCollection().apply { update(cardPrograms) })
                onItemClickListener = ProgramsClickListener(cardPrograms, this@CardItem)
            }
        }
    }

}
