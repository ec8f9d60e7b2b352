/*
 * Renders a rewards prizes block as one adapter item, and a sealed RewardsPrizesState decides how
 * it looks. createViewHolder attaches a BannersAdapter to the inner recycler view. bind then
 * switches between that list and a single RewardsPrizeView. Empty shows placeholders in the list,
 * while Loading and Error show the prize view's error panel. Loaded shows either the list or one
 * prize card. layoutManager is refreshed on each bind, and Loaded.scrollState is restored into it.
 */
package unnamed

import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.redmadrobot.app.view.ErrorView
import com.redmadrobot.app.view.RewardsPrizeView
import com.redmadrobot.domain.model.prizes.Prize

class RewardsPrizesItem(
    val state: RewardsPrizesState
) : AdapterItem() {

    /**
     * Set on every bind so a saved scroll state can be restored on it; null before the first bind.
     */
    var layoutManager: LinearLayoutManager? = null
        private set

    override fun getLayoutId(): Int = 2131558636

    /**
     * The adapter is set once per holder, so bind can cast it and only update its items.
     */
    override fun createViewHolder(itemView: View): ItemViewHolderBase {
        val holder = ItemViewHolderBase(itemView)
        holder.itemView
            .findViewById<RecyclerView>(R.id.item_rewards_prizes_recycler_view)
            .adapter = BannersAdapter<ItemViewHolderBase>()
        return holder
    }

    override fun bind(viewHolder: ItemViewHolderBase, position: Int) {
        val itemView = viewHolder.itemView
        // This is read again on every bind, so it follows whichever holder this item was last
        // bound to. The cast requires a LinearLayoutManager.
        layoutManager = itemView
            .findViewById<RecyclerView>(R.id.item_rewards_prizes_recycler_view)
            .layoutManager as LinearLayoutManager

        val showAllButton = itemView.findViewById<TextView>(R.id.item_rewards_prizes_show_all_button)
        // Only Loaded passes true to the base constructor, so every other state hides this button.
        showAllButton.visibility = if (state.showAllButton) View.VISIBLE else View.GONE

        when (state) {
            is RewardsPrizesState.Empty -> {
                itemView
                    .findViewById<RewardsPrizeView>(R.id.item_rewards_prizes_prize_view)
                    .makeGone()
                itemView
                    .findViewById<RecyclerView>(R.id.item_rewards_prizes_recycler_view)
                    .makeVisible()
                (itemView.findViewById<RecyclerView>(R.id.item_rewards_prizes_recycler_view).adapter as BannersAdapter<*>).update(listOf(PulsingPlaceholderItem(), PulsingPlaceholderItem()))
            }
            is RewardsPrizesState.Loading -> {
                // Loading hides the list and reuses the prize view's error panel with its loading
                // flag set.
                itemView
                    .findViewById<RecyclerView>(R.id.item_rewards_prizes_recycler_view)
                    .makeGone()
                itemView
                    .findViewById<RewardsPrizeView>(R.id.item_rewards_prizes_prize_view)
                    .apply {
                        makeVisible()
                        setErrorVisible(true)
                        // The retry button shows its progress while the prizes load again.
                        findViewById<ErrorView>(R.id.item_rewards_prize_error_view).loading = true
                    }
            }
            is RewardsPrizesState.Error -> {
                // Error matches Loading, except that it wires the retry listener and clears the
                // loading flag.
                itemView
                    .findViewById<RecyclerView>(R.id.item_rewards_prizes_recycler_view)
                    .makeGone()
                itemView
                    .findViewById<RewardsPrizeView>(R.id.item_rewards_prizes_prize_view)
                    .apply {
                        makeVisible()
                        setOnRetryClickListener(state.onRetryButtonClickListener)
                        setErrorVisible(true)
                        findViewById<ErrorView>(R.id.item_rewards_prize_error_view).loading = false
                    }
            }
            is RewardsPrizesState.Loaded -> {
                // Fewer than two prizes use the single prize view. For example, 1 prize shows its
                // card, 0 prizes show the card with nothing bound, and 2 or more show the list.
                itemView
                    .findViewById<RewardsPrizeView>(R.id.item_rewards_prizes_prize_view)
                    .visibility = if (state.prizes.size < 2) View.VISIBLE else View.GONE
                val recyclerView = itemView.findViewById<RecyclerView>(R.id.item_rewards_prizes_recycler_view)
                recyclerView.visibility = if (state.prizes.size < 2) View.GONE else View.VISIBLE

                itemView
                    .findViewById<TextView>(R.id.item_rewards_prizes_show_all_button)
                    .throttleClick { state.onAllPrizesButtonClickListener.invoke() }

                if (state.prizes.size >= 2) {
                    (recyclerView.adapter as BannersAdapter<*>).update(state.prizes.map {
                        PrizeItem2(it, state.onPrizeClickListener)
                    })
                    // The restore runs after update so the position applies to the new items. A
                    // null scrollState leaves the current position unchanged.
                    state.scrollState?.let { layoutManager?.onRestoreInstanceState(it) }
                } else {
                    itemView.findViewById<RewardsPrizeView>(R.id.item_rewards_prizes_prize_view)
                        .apply {
                            // The single card fills the width with a two-line description. Its
                            // content panel replaces any error panel that a Loading or Error bind
                            // left visible.
                            setCardWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                            setDescriptionLinesCount(2)
                            state.prizes.firstOrNull()?.let {
                                bindPrize(it, state.onPrizeClickListener)
                            }
                            findViewById<LinearLayout>(R.id.item_rewards_prize_content)
                                .makeVisible()
                            findViewById<ErrorView>(R.id.item_rewards_prize_error_view)
                                .makeGone()
                        }
                }
            }
        }
    }

    /**
     * Each state carries the listeners that bind wires up, and Loaded also carries the scroll
     * state to restore.
     */
    sealed class RewardsPrizesState(
        val showAllButton: Boolean = false
    ) {

        object Empty : RewardsPrizesState()

        object Loading : RewardsPrizesState()

        class Error(
            throwable: Throwable,
            val onRetryButtonClickListener: () -> Unit
        ) : RewardsPrizesState()

        class Loaded(
            val prizes: List<Prize>,
            val scrollState: Parcelable?,
            val onAllPrizesButtonClickListener: () -> Unit,
            val onPrizeClickListener: (Prize) -> Unit
        ) : RewardsPrizesState(true)
    }
}
