/*
 * A header that shows a cashback sum, or a loading skeleton in its place. setLoading hides the sum
 * and starts the skeleton animation, and setCashback fills in the sum and hides the skeleton.
 */
package com.redmadrobot.app.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.TextView
import com.redmadrobot.app.R
import unnamed.setCashbackText
import unnamed.hideAsSkeleton
import unnamed.showAsSkeleton

class CashbackHeaderView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {
    init {
        LayoutInflater.from(context).inflate(R.layout.view_cashback_header, this, true)
    }

    /**
     * Text is formatted by setCashbackText; the sum is made visible before the skeleton is hidden.
     */
    fun setCashback(cashbackSum: Double) {
        findViewById<TextView>(R.id.view_cashback_header_sum).visibility = View.VISIBLE
        findViewById<TextView>(R.id.view_cashback_header_sum).run { setCashbackText(cashbackSum) }
        findViewById<View>(R.id.view_cashback_header_skeleton).hideAsSkeleton()
    }

    fun setLoading(skeletonAnimation: Animation) {
        // GONE means the sum takes no space while the skeleton stands in for it, and setCashback
        // restores VISIBLE.
        findViewById<TextView>(R.id.view_cashback_header_sum).visibility = View.GONE
        findViewById<View>(R.id.view_cashback_header_skeleton).showAsSkeleton(skeletonAnimation)
    }
}
