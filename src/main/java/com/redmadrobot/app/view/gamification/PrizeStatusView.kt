/*
 * A FrameLayout that only inflates the prize-status layout into itself and defines no behaviour of
 * its own; its private companion holds two spacing values, converted from 12 dp and 18 dp to
 * pixels.
 */
package com.redmadrobot.app.view.gamification

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.redmadrobot.app.R
import unnamed.dpToPxInt

class PrizeStatusView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    private companion object {
        val largeSpacing = 12.dpToPxInt()
        val smallSpacing = 18.dpToPxInt()
    }

    init {
        // With attachToRoot set to true, the inflated layout becomes this FrameLayout's child.
        LayoutInflater.from(context).inflate(R.layout.view_rules_prize_status, this, true)
    }
}
