/*
 * Renders one cashback block in a list: a header with the amount, a nested banner list, a
 * description with a tappable "more" link, a history button and an error view. createViewHolder
 * runs once per holder and installs the banner adapter and the description text. bind then
 * switches on the sealed CashbackState to choose which views show and what the nested list holds.
 * The state is a fixed val, so a new state needs a new item. Each branch of bind sets the
 * visibility of all four child views, so a recycled holder carries nothing over from an earlier
 * state.
 */
package unnamed

import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.redmadrobot.app.R
import com.redmadrobot.app.view.CashbackHeaderView
import com.redmadrobot.app.view.ErrorView
import com.redmadrobot.app.view.SimpleButtonView

/**
 * Each instance creates its own pulse animation, so items never share one running animation.
 */
class RewardsCashbackItem(
    val state: CashbackState,
) : AdapterItem() {
    /**
     * Fades alpha from 1 to 0 over 1000 ms and back again, endlessly, giving a pulse; only the
     * Loading branch hands it to the header.
     */
    private val loadingAnimation: Animation = AlphaAnimation(1f, 0f).apply {
        duration = 1000
        interpolator = AccelerateDecelerateInterpolator()
        repeatCount = Animation.INFINITE
        repeatMode = Animation.REVERSE
    }

    override fun getLayoutId(): Int = 2131558633

    /**
     * The banner adapter set here is the one that bind later finds through a safe cast; if another
     * adapter were set, the setItems calls in bind would quietly do nothing.
     */
    override fun createViewHolder(itemView: View): ItemViewHolderBase {
        return ViewContainerHolder(itemView).apply {
            view.apply {
                findViewById<RecyclerView>(R.id.item_rewards_cashback_recycler_view).adapter = BannersAdapter<ItemViewHolderBase>()

                // The format resource gets two arguments, and the second is the same
                // common_global_more string that setDescriptionClick searches for to make into a
                // link.
                findViewById<TextView>(R.id.item_rewards_cashback_description).text = context.getString(
                    2131886886,
                    context.getString(2131886409),
                    context.getString(R.string.common_global_more)
                )
            }
        }
    }

    override fun bind(viewHolder: ItemViewHolderBase, position: Int) {
        with((viewHolder as ViewContainerHolder).view) {
            // Only Stubs passes hadDivider = true, so every other state hides the bottom divider.
            findViewById<View>(R.id.item_rewards_cashback_bottom_divider).visibility =
                if (state.hadDivider) View.VISIBLE else View.GONE
            when (state) {
                // Loading is an object and is matched by equality, not with is. It puts the pulse
                // on the header and fills the banner list with two pulsing placeholders.
                CashbackState.Loading -> {
                    findViewById<CashbackHeaderView>(R.id.item_rewards_cashback_header)
                        .setLoading(loadingAnimation)
                    showViews(findViewById<RecyclerView>(R.id.item_rewards_cashback_recycler_view))
                    hideViews(findViewById<ErrorView>(R.id.item_rewards_cashback_error_view))
                    findViewById<TextView>(R.id.item_rewards_cashback_description).makeInvisible()
                    findViewById<SimpleButtonView>(R.id.item_rewards_cashback_history_button).makeInvisible()
                    (findViewById<RecyclerView>(R.id.item_rewards_cashback_recycler_view).adapter as? BannersAdapter<*>)
                        ?.setItems(
                            listOf(
                                PulsingPlaceholderItem(),
                                PulsingPlaceholderItem(),
                            )
                        )
                }
                is CashbackState.Content -> {
                    // Content is the only state that wires the history button, and that button
                    // shows only when isHistoryButtonVisible is true.
                    findViewById<CashbackHeaderView>(R.id.item_rewards_cashback_header)
                        .setCashback(state.cashback)
                    showViews(
                        findViewById<TextView>(R.id.item_rewards_cashback_description),
                        findViewById<RecyclerView>(R.id.item_rewards_cashback_recycler_view),
                    )
                    hideViews(findViewById<ErrorView>(R.id.item_rewards_cashback_error_view))
                    findViewById<SimpleButtonView>(R.id.item_rewards_cashback_history_button).visibility =
                        if (state.isHistoryButtonVisible) View.VISIBLE else View.GONE
                    (findViewById<RecyclerView>(R.id.item_rewards_cashback_recycler_view).adapter as? BannersAdapter<*>)
                        ?.setItems(state.operationItems)
                    // Makes the "more" part of the description call the state's
                    // detailed-description callback.
                    setDescriptionClick(state.onDetailedDescriptionClickListener)
                    findViewById<SimpleButtonView>(R.id.item_rewards_cashback_history_button).throttleClick {
                        state.onHistoryButtonClickListener.invoke()
                    }
                }
                is CashbackState.Stubs -> {
                    // Stubs carry no amount, so the header shows 0.0. The history button is hidden
                    // and the banner list shows the given stub items.
                    findViewById<CashbackHeaderView>(R.id.item_rewards_cashback_header)
                        .setCashback(0.toDouble())
                    showViews(
                        findViewById<TextView>(R.id.item_rewards_cashback_description),
                        findViewById<RecyclerView>(R.id.item_rewards_cashback_recycler_view),
                    )
                    hideViews(
                        findViewById<ErrorView>(R.id.item_rewards_cashback_error_view),
                        findViewById<SimpleButtonView>(R.id.item_rewards_cashback_history_button),
                    )
                    setDescriptionClick(state.onDetailedDescriptionClickListener)
                    (findViewById<RecyclerView>(R.id.item_rewards_cashback_recycler_view).adapter as? BannersAdapter<*>)
                        ?.setItems(state.stubsItems)
                }
                is CashbackState.Cashback -> {
                    // Shows the known amount in the header, but otherwise lays out like Loading:
                    // placeholder banners, with the description and history button invisible.
                    findViewById<CashbackHeaderView>(R.id.item_rewards_cashback_header)
                        .setCashback(state.cashback)
                    showViews(findViewById<RecyclerView>(R.id.item_rewards_cashback_recycler_view))
                    hideViews(findViewById<ErrorView>(R.id.item_rewards_cashback_error_view))
                    findViewById<TextView>(R.id.item_rewards_cashback_description).makeInvisible()
                    findViewById<SimpleButtonView>(R.id.item_rewards_cashback_history_button).makeInvisible()
                    (findViewById<RecyclerView>(R.id.item_rewards_cashback_recycler_view).adapter as? BannersAdapter<*>)
                        ?.setItems(
                            listOf(
                                PulsingPlaceholderItem(),
                                PulsingPlaceholderItem(),
                            )
                        )
                }
                is CashbackState.Error -> {
                    // Error keeps the amount in the header but swaps the banner list for the error
                    // view, with its spinner off and retry sent to the state's callback.
                    findViewById<CashbackHeaderView>(R.id.item_rewards_cashback_header)
                        .setCashback(state.cashback)
                    showViews(findViewById<ErrorView>(R.id.item_rewards_cashback_error_view))
                    hideViews(
                        findViewById<TextView>(R.id.item_rewards_cashback_description),
                        findViewById<SimpleButtonView>(R.id.item_rewards_cashback_history_button),
                        findViewById<RecyclerView>(R.id.item_rewards_cashback_recycler_view),
                    )
                    findViewById<ErrorView>(R.id.item_rewards_cashback_error_view).apply {
                        // Set explicitly because a recycled holder may come from Pending, which
                        // turns loading on.
                        loading = false
                        setOnRetryClickListener {
                            state.onRetryButtonClickListener.invoke()
                        }
                    }
                }
                is CashbackState.Pending -> {
                    // Pending uses the same error view as Error, but in loading mode and without
                    // setting a retry listener.
                    findViewById<CashbackHeaderView>(R.id.item_rewards_cashback_header)
                        .setCashback(state.cashback)
                    showViews(findViewById<ErrorView>(R.id.item_rewards_cashback_error_view))
                    hideViews(
                        findViewById<TextView>(R.id.item_rewards_cashback_description),
                        findViewById<SimpleButtonView>(R.id.item_rewards_cashback_history_button),
                        findViewById<RecyclerView>(R.id.item_rewards_cashback_recycler_view),
                    )
                    findViewById<ErrorView>(R.id.item_rewards_cashback_error_view).loading = true
                }
            }
        }
    }

    /**
     * Links only the "more" substring inside the text that createViewHolder already set, without
     * underline or bold and in a color read from resources.
     */
    fun View.setDescriptionClick(listener: () -> Unit) {
        val descriptionTextView = findViewById<TextView>(R.id.item_rewards_cashback_description)
        val linkText = context.getString(R.string.common_global_more)

        ClickableLinkSpan.linkify(
            view = descriptionTextView,
            targetString = linkText,
            listener = listener,
            underlined = false,
            isBold = false,
            color = context.getColor(2131099846)
        )
    }

    /**
     * Each subclass carries only what its bind branch reads; hadDivider defaults to false.
     */
    sealed class CashbackState(
        val hadDivider: Boolean = false,
    ) {
        object Loading : CashbackState()

        class Cashback(
            val cashback: Double,
        ) : CashbackState()

        class Pending(
            val cashback: Double,
        ) : CashbackState()

        class Error(
            val cashback: Double,
            throwable: Throwable,
            val onRetryButtonClickListener: () -> Unit,
        ) : CashbackState()

        class Stubs(
            val stubsItems: List<AdapterItem>,
            val onDetailedDescriptionClickListener: () -> Unit,
        ) : CashbackState(hadDivider = true)

        /**
         * Content is the only state that carries both real banner items and a history button
         * callback.
         */
        class Content(
            val cashback: Double,
            val operationItems: List<AdapterItem>,
            val isHistoryButtonVisible: Boolean,
            val onHistoryButtonClickListener: () -> Unit,
            val onDetailedDescriptionClickListener: () -> Unit,
        ) : CashbackState()
    }
}
