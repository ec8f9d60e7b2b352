package unnamed

import android.view.View

/**
 * A tap on one of a card row's program chips opens that card, as a tap on the row does.
 */
class ProgramsClickListener(private val programs: List<BankCardProgramItem>, private val cardItem: CardItem) : (Item<*>, View) -> Unit {
    override fun invoke(item: Item<*>, view: View) {
        if (item in programs) cardItem.onCardClick(cardItem.card.id)
    }
}
