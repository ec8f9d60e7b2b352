/*
 * A cashback description block that switches between a skeleton placeholder and its content.
 * setLoading shows the skeleton with the given animation and removes the content from the layout,
 * and showContent reverses that. Click listeners go to the description button rather than to the
 * whole view.
 */
package com.redmadrobot.app.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.redmadrobot.app.R
import unnamed.hideAsSkeleton
import unnamed.makeGone
import unnamed.makeVisible
import unnamed.showAsSkeleton

class CashbackDescriptionView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {
    init {
        LayoutInflater.from(context).inflate(R.layout.view_cashback_description, this, true)
    }

    fun showContent() {
        with(findViewById<ImageView>(R.id.view_cashback_description_skeleton)) {
            hideAsSkeleton()
        }
        with(findViewById<ConstraintLayout>(R.id.view_cashback_description_content_container)) {
            makeVisible()
        }
    }

    fun setLoading(skeletonAnimation: Animation) {
        with(findViewById<ImageView>(R.id.view_cashback_description_skeleton)) {
            showAsSkeleton(skeletonAnimation)
        }
        with(findViewById<ConstraintLayout>(R.id.view_cashback_description_content_container)) {
            // The content is set to gone rather than invisible, so it takes no space while the
            // skeleton is shown.
            makeGone()
        }
    }

    /**
     * This overrides the view's own click handling, so the listener is attached only to the inner
     * button.
     */
    override fun setOnClickListener(listener: OnClickListener?) {
        findViewById<TextView>(R.id.view_cashback_description_button).setOnClickListener(listener)
    }
}
