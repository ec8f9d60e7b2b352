/*
 * A card for one prize that shows its logo loaded from a URL, a formatted reward date and its
 * name, or, in place of that content, an error view with an optional retry. bindPrize fills the
 * fields and wires the click to the caller's callback, while setErrorVisible switches the card to
 * its error state. The number of description lines comes from the descriptionMaxLinesCount
 * attribute, which defaults to 2. Children are reached through a cache keyed by view id.
 */
package com.redmadrobot.app.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.redmadrobot.app.R
import com.redmadrobot.domain.model.prizes.Prize
import java.util.HashMap
import unnamed.formatSmart
import unnamed.makeGone
import unnamed.makeVisible
import unnamed.setImageFromUrl
import unnamed.throttleClick

class RewardsPrizeView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0, 0) {

    private var viewCache : HashMap<Int, View?>? = null

    init {
        LayoutInflater.from(getContext()).inflate(R.layout.item_rewards_prize, this, true)

        // Initialize  component attributes
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.RewardsPrizeView, 0, 0)

        val value = typedArray.getInt(R.styleable.RewardsPrizeView_descriptionMaxLinesCount, 2)
        // setLines fixes the description at exactly this many lines, so a shorter name still takes
        // that height.
        setDescriptionLinesCount(value)
        typedArray.recycle()
    }


    /**
     * Set date field.
     *
     * @param date : String
     */
    private fun setDate(date: String) {
        findCachedView<TextView>(R.id.item_rewards_prize_date).text = date
    }


    private fun setDescription(description: String) {
        findCachedView<TextView>(R.id.item_rewards_prize_description).text = description
    }


    /**
     * Set prize logo
     *
     * @param logoUrl
     */
    private fun setLogo(logoUrl: String?) {
        // The placeholder shows while the URL loads, and the gray round drawable shows if loading
        // fails.
        findCachedView<ImageView>(R.id.item_rewards_prize_logo).setImageFromUrl(
                logoUrl,
                placeholder = R.drawable.ic_placeholder,
                cornerRadius = 12,
                error = R.drawable.bg_round_gray
        )
    }

    //======= API =======
    fun bindPrize(prize: Prize, onPrizeClickListener: (Prize) -> Unit) {
        setLogo(prize.mobileLogo)
        setDate(formatSmart(prize.rewardingDateTime))
      setDescription(prize.name)
      // The lambda captures the bound prize, so the callback receives the item that was shown at
      // bind time.
      throttleClick { onPrizeClickListener(prize) }

      // An inactive prize shows its name in R.color.text_dark_3 instead of black.
      val coloRes = if (prize.active) android.R.color.black else R.color.text_dark_3
      findCachedView<TextView>(R.id.item_rewards_prize_description)
        .setTextColor(context.getColor(coloRes))
    }

    fun setErrorVisible(visible: Boolean) {
        // The content is hidden and the error view shown for both values; the argument only
        // decides whether retry is offered.
        findCachedView<LinearLayout>(R.id.item_rewards_prize_content).makeGone()
        findCachedView<ErrorView>(R.id.item_rewards_prize_error_view).apply {
            makeVisible()
            setError(retryVisible = visible)
        }
    }

    /**
     * Set card width
     *
     * @param width
     */
    fun setCardWidth(width: Int) {
        val params = findCachedView<CardView>(R.id.item_rewards_prize_card).layoutParams
        params.width = width
        // Reassigning the layout params makes the card lay out again at the new width, which is in
        // pixels.
        findCachedView<CardView>(R.id.item_rewards_prize_card).layoutParams = params
    }

    fun setDescriptionLinesCount(count: Int) {
        findCachedView<TextView>(R.id.item_rewards_prize_description).setLines(count)
    }

    /**
     * Set on click listener
     *
     * @param listener
     */
    override fun setOnClickListener(listener: OnClickListener?) {
      // A listener set here is attached to the inner card, not to this FrameLayout.
      findCachedView<CardView>(R.id.item_rewards_prize_card)
        .setOnClickListener(listener)
    }

    fun setOnRetryClickListener(listener: () -> Unit) {
        // Retry clicks go to the error view that setErrorVisible shows.
        findCachedView<ErrorView>(R.id.item_rewards_prize_error_view).setOnRetryClickListener(listener)
    }

    //======= implementation =======

        @Suppress("UNCHECKED_CAST")
        private fun <T : View> findCachedView(id: Int): T {
            val cache = viewCache ?: HashMap<Int, View?>().also { viewCache = it }
            return cache.getOrPut(id) { findViewById<View>(id) } as T
        }



}
