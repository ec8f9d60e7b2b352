/*
 * Binds one feed promo card. The sealed Type picks the title text, and onClick, when given,
 * becomes the card's click listener.
 */
package unnamed

import android.view.View
import android.widget.TextView

/** One card of the feed's promo carousel: cashback balance, card addition, MIR pass or a placeholder. */
class PromoItem(private val type: Type, private val onClick: (() -> Unit)?) : AdapterItem() {

    sealed class Type {
        class Balance(val value: Double?) : Type()
        object AddCard : Type()
        object MirPass : Type()
        object Placeholder : Type()
    }

    override fun getLayoutId(): Int = R.layout.item_feed_promo

    override fun bind(holder: ItemViewHolderBase, position: Int) {
        val title = holder.containerView.findViewById<TextView>(R.id.view_top_box_title)
        // The when covers every Type. A null Balance value is formatted as 0.0, and Placeholder
        // gets an empty title.
        title.text = when (type) {
            is Type.Balance -> holder.containerView.context.getString(R.string.feed_promo_balance, type.value ?: 0.0)
            Type.AddCard -> holder.containerView.context.getString(R.string.feed_promo_add_card)
            Type.MirPass -> holder.containerView.context.getString(R.string.feed_promo_mir_pass)
            Type.Placeholder -> ""
        }
        // A null onClick sets a null listener, which clears any listener already on the view.
        holder.containerView.setOnClickListener(onClick?.let { click -> View.OnClickListener { click() } })
    }
}
