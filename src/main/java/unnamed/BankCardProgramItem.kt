/*
 * Binds one card program to a list row: a fixed drawable for the YET_CARD_PROGRAM code or an SVG
 * loaded from the program's icon URL, and the program name as the title.
 */
package unnamed

import android.widget.ImageView
import android.widget.TextView
import com.redmadrobot.domain.model.bankcards.CardProgram

open class BankCardProgramItem(val program: CardProgram) : BaseTaskItem() {
    override val layoutRes = 2131558561
    /**
     * When code is null, the program's hash code as text becomes the id, so rows without a code
     * still get one.
     */
    val stableId get() = program.code ?: program.hashCode().toString()

    override fun bindViewHolder(viewHolder: ItemViewHolderBase, position: Int) {
        viewHolder as ViewContainerHolder

        val iconView = viewHolder.containerView.findViewById<ImageView>(R.id.item_bank_card_program_icon)
        if (program.code == "YET_CARD_PROGRAM") {
            iconView.setImageResource(2131231161)
        } else {
            // placeholder drawable, then tint color
            iconView.loadSvg(program.iconUrl, 2131230957, 2131099846)
        }

        val titleView: TextView = viewHolder.containerView.findViewById(R.id.item_bank_card_program_title)
        titleView.text = program.name
    }
}
