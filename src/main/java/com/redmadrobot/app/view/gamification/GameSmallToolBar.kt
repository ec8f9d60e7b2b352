/*
 * A compact toolbar that inflates its own layout, takes an initial title from the XML attribute
 * sTitle, and exposes setters for the title, the balance, the style and the back button. It keeps
 * no state of its own: each setter looks up its child view by id on every call and writes to it
 * directly. setBalance makes the balance container visible and colours the number by its sign.
 * setStyle changes only the balance container's background.
 */
package com.redmadrobot.app.view.gamification

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.redmadrobot.app.R
import com.redmadrobot.domain.model.gamification.GameInfo

class GameSmallToolBar(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_game_toolbar_small, this, true)
        context.obtainStyledAttributes(attrs, R.styleable.GameSmallToolBar).apply {
            // A missing sTitle attribute yields null, which is replaced by an empty string so
            // setTitle(String) always gets a non-null value.
            setTitle(getString(R.styleable.GameSmallToolBar_sTitle) ?: "")
            // The TypedArray is released only after the title is read, because it must not be used
            // once recycled.
            recycle()
        }
    }

    fun setBalance(balance: Int) {
        val balanceContainer =
            findViewById<ConstraintLayout>(R.id.gamification_small_toolbar_balance_container)
        // The container is shown on every call, so the balance appears from the first setBalance
        // onward.
        balanceContainer.isVisible = true

        val balanceCount =
            findViewById<TextView>(R.id.gamification_small_toolbar_balance_count_text)
        balanceCount.text = balance.toString()
        // The colour is recomputed on each call, so a balance that changes sign also switches
        // colour.
        setBalanceColor(balance)
    }

    private fun setBalanceColor(balance: Int) {
        // Zero counts as non-negative: 0 and 15 are shown in white, and -5 is shown in red.
        val isAboveZero = balance >= 0
        if (isAboveZero) {
            findViewById<TextView>(R.id.gamification_small_toolbar_balance_count_text).setTextColor(
                ContextCompat.getColor(
                    context,
                    android.R.color.white
                )
            )
        } else if (!isAboveZero) {
            findViewById<TextView>(R.id.gamification_small_toolbar_balance_count_text).setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.red
                )
            )
        }
    }

    fun setStyle(style: GameInfo.GameStyle) {
        val balanceContainer =
            findViewById<ConstraintLayout>(R.id.gamification_small_toolbar_balance_container)
        when (style) {
            // PRIVET swaps the whole background drawable, while TOUR_PRIVET only tints the current
            // background.
            GameInfo.GameStyle.PRIVET -> {
                balanceContainer.setBackgroundResource(R.drawable.bg_game_top_bar_toolbar_bonus_side)
            }
            GameInfo.GameStyle.TOUR_PRIVET -> {
                balanceContainer.backgroundTintList =
                    ColorStateList.valueOf(balanceContainer.context.getColor(R.color.yellow))
            }
        }
    }

    fun setNavigationOnClickListener(listener: OnClickListener) {
        // Only the back icon receives the listener; taps elsewhere on the toolbar are not
        // forwarded.
        findViewById<ImageView>(R.id.gamification_small_toolbar_back_icon).setOnClickListener(
            listener
        )
    }

    fun setTitle(@StringRes titleText: Int) {
        // Resolves the resource id to text and delegates, so both overloads write the title the
        // same way.
        setTitle(context.getString(titleText))
    }

    fun setTitle(titleText: String) {
        val titleView = findViewById<TextView>(R.id.gamification_small_toolbar_title)
        titleView.text = titleText
    }
}
