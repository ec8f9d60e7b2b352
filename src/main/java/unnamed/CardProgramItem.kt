/*
 * Card program list item whose only addition is the item_card_program layout.
 */
package unnamed

import com.redmadrobot.domain.model.bankcards.CardProgram

class CardProgramItem(cardProgram: CardProgram) : BankCardProgramItem(cardProgram) {

    override val layoutRes: Int
        get() = R.layout.item_card_program
}
