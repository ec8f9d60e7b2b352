/*
 * Renders a list item with a horizontal carousel of prize offers, an empty-state text when there
 * are none, a link to all prizes, and a background chosen by game style. createViewHolder sets up
 * the carousel once per holder with a horizontal layout manager, a BannersAdapter and start
 * snapping. bind later only pushes the mapped items into that adapter, so it relies on the adapter
 * created there.
 */
package unnamed

import android.view.Gravity
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.redmadrobot.domain.model.gamification.GameInfo
import com.redmadrobot.domain.model.gamification.prize.PrizeOffer

class GamePrizesBinder(
    private val prizes: List<PrizeOffer>,
    private val remainingCount: Int,
    private val style: GameInfo.GameStyle,
    private val clickAction: (PrizeOffer) -> Unit,
    private val onAllPrizesClick: () -> Unit,
) : AdapterItem() {

    override fun getLayoutId() = R.layout.item_game_prizes

    /**
     * The layout id doubles as the item id, so every instance shares one id.
     */
    override fun getItemId(): Long = R.layout.item_game_prizes.toLong()

    override fun bind(viewHolder: ItemViewHolderBase, position: Int) {

        with(viewHolder.containerView) {
            val items = prizes.map { SmallPrizeItem(it, clickAction) }
            findViewById<RecyclerView>(R.id.item_game_prizes_recycler).run {
                // The carousel and the empty text take opposite visibilities from the same
                // emptiness test.
                visibility = if (items.isEmpty()) View.GONE else View.VISIBLE
                (adapter as? BannersAdapter<*>)?.run { update(items) }
            }
            findViewById<TextView>(R.id.item_game_prizes_empty_textView).run {
                visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
            }
            with(findViewById<TextView>(R.id.prizes_item_all_tasks)) {
                // Text is supplied only when remainingCount is positive, while the click listener
                // is set either way.
                setTextOrMakeGone(if (remainingCount > 0) context.getString(R.string.all_prizes) else null)
                setOnClickListener { onAllPrizesClick() }
            }

            // Only the first two style ordinals map to a background, and any other ordinal throws.
            val prizesBackgroundRes = when (style.ordinal) {
                0 -> 2131231053
                1 -> 2131231059
                else -> throw NoWhenBranchMatchedException()
            }
            findViewById<View>(R.id.item_game_prizes_bg_view).setBackgroundResource(prizesBackgroundRes)
        }
    }

    override fun createViewHolder(itemView: View): ItemViewHolderBase =
        ItemViewHolderBase(itemView).apply {
            containerView.findViewById<RecyclerView>(R.id.item_game_prizes_recycler).run {
                setItemViewCacheSize(8)
                setLayoutManager(
                    LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                )
                setAdapter(BannersAdapter<ViewContainerHolder>())

                PositionSnapHelper(Gravity.START).attachTo(this)
            }
        }
}
