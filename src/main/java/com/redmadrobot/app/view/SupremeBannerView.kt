/*
 * Inflates a banner layout and fills it on demand: showBanner sets the card background, the title
 * from a string resource and the click action of the apply button.
 */
package com.redmadrobot.app.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.StringRes
import com.redmadrobot.app.R
import kotlinx.android.synthetic.main.view_banner_supreme.view.*
import unnamed.BannerLabelFinder
import unnamed.BannerTextViewProvider
import unnamed.throttleClick

class SupremeBannerView : FrameLayout {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0)

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.view_banner_supreme, this, true)
    }

    fun showBanner(@StringRes titleRes: Int, onApplyForCardClick: () -> Unit) {
        card.background = context.getDrawable(R.drawable.supreme_card_background)
        bannerTitle.text = context.getString(titleRes)
        applyForCardButton.throttleClick { onApplyForCardClick() }
    }

    /**
     * Both views are resolved lazily by helpers that are given this view, first on showBanner,
     * which runs after init has inflated the layout.
     */
    private val bannerTitle: TextView by lazy(BannerTextViewProvider(this))
    private val applyForCardButton: LabelView by lazy(BannerLabelFinder(this))
}
