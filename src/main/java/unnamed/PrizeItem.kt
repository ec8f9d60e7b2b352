/*
 * Renders one prize row in a list adapter and routes taps by the prize's active flag. bind fills
 * the image, date and texts from the Prize and sets their visibility. It then applies either the
 * normal or the muted color set and attaches a throttled click action. Active prizes pass the
 * prize to onActivePrizeClick, while inactive ones call onExpiredPrizeClick with no argument.
 * isSameItem compares items by layout and prize equality.
 */
package unnamed

import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.view.isVisible
import com.redmadrobot.domain.model.prizes.Prize

class PrizeItem(
    private val prize: Prize,
    private val onActivePrizeClick: (Prize) -> Unit,
    private val onExpiredPrizeClick: () -> Unit
) : AdapterItem() {

    /**
     * Click action for active prizes; passes the item's own prize to onActivePrizeClick.
     */
    private class ActivePrizeAction(
        private val priceItem: PrizeItem,
        private val viewHolder: ViewContainerHolder
    ) : () -> Unit {

        override fun invoke() {
            priceItem.onActivePrizeClick(priceItem.prize)
        }
    }

    /**
     * Click action for inactive prizes; calls onExpiredPrizeClick, which receives no prize.
     */
    private class ForwardInvokeAction(
        private val priceItem: PrizeItem,
        private val viewHolder: ViewContainerHolder
    ) : () -> Unit {

        override fun invoke() {
            priceItem.onExpiredPrizeClick()
        }
    }

    override fun getLayoutId(): Int = R.layout.item_prize

    override fun createViewHolder(itemView: View): ItemViewHolderBase = ViewContainerHolder(itemView)

    /**
     * True only when other is non-null, uses the same layout and is a PrizeItem with an equal
     * prize; another item type with this layout fails the safe cast, gives null and compares
     * unequal.
     */
    fun isSameItem(other: Item<*>?): Boolean {
        return other != null
                && getLayoutId() == other.getLayoutId()
                && prize == (other as? PrizeItem)?.prize
    }

    override fun bind(holder: ItemViewHolderBase, position: Int) {
        val viewHolder = holder as ViewContainerHolder
        with(viewHolder.itemView) {
            findViewById<ImageView>(R.id.item_prize_image)
                .setLogoFromUrl(
                    prize.mobileLogo,
                    cornerRadius = 12,
                    placeholder = R.drawable.ic_shop_placeholder
                )
            findViewById<TextView>(R.id.item_prize_date).text =
                formatSmart(prize.rewardingDateTime)
            findViewById<TextView>(R.id.item_prize_title).text = prize.offerName
            findViewById<TextView>(R.id.item_prize_prize).text = prize.name
            findViewById<TextView>(R.id.item_prize_date_period).text = prize.periodDefinition

            // A blank string hides its view instead of leaving an empty line; the period text may
            // also be null.
            findViewById<TextView>(R.id.item_prize_title).isVisible = prize.offerName.isNotBlank()
            findViewById<TextView>(R.id.item_prize_prize).isVisible = prize.name.isNotBlank()
            findViewById<TextView>(R.id.item_prize_date_period).isVisible =
                !prize.periodDefinition.isNullOrBlank()
            // The spacer shows only when both the prize name and the period are visible, so it
            // always sits between two shown lines and never trails a single one.
            findViewById<Space>(R.id.item_prize_space_after_prize_name).isVisible =
                prize.name.isNotBlank() && !prize.periodDefinition.isNullOrBlank()

            // Both branches set colors and a click action on every bind, so a row bound again with
            // a different prize has all of them replaced.
            if (prize.active) {
                applyColors(
                    viewHolder,
                    android.R.color.black,
                    R.color.colorContentDefault,
                    R.color.colorLinkDefault
                )
                throttleClick(action = ActivePrizeAction(this@PrizeItem, viewHolder))
            } else {
                applyColors(
                    viewHolder,
                    R.color.colorContentSecondary,
                    R.color.colorContentSecondary,
                    R.color.colorLinkDisabledVariant
                )
                throttleClick(action = ForwardInvokeAction(this@PrizeItem, viewHolder))
            }
        }
    }

    /**
     * Colors the title and prize text from resources; the third color tints the prize view's
     * compound drawables.
     */
    private fun applyColors(
        viewHolder: ViewContainerHolder,
        @ColorRes titleColor: Int,
        @ColorRes prizeColor: Int,
        @ColorRes dateColor: Int
    ) {
        with(viewHolder.itemView) {
            findViewById<TextView>(R.id.item_prize_title)
                .setTextColor(context.getColor(titleColor))
            findViewById<TextView>(R.id.item_prize_prize)
                .setTextColor(context.getColor(prizeColor))
            findViewById<TextView>(R.id.item_prize_prize).compoundDrawableTintList =
                ColorStateList.valueOf(context.getColor(dateColor))
        }
    }
}
