/*
 * Error view that inflates its layout into itself and exposes retry and support callbacks. Both
 * default to doing nothing, so they can be invoked before being set.
 */
package com.redmadrobot.app.ui.bankcards.addition

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.redmadrobot.app.R

class CardAdditionErrorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {

    var onRetryClickListener: () -> Unit = {}
    var onSupportClickListener: () -> Unit = {}

    init {
        LayoutInflater.from(context).inflate(R.layout.view_card_addition_error, this, true)
    }

}
