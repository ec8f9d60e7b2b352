/*
 * A link span that applies the given underline and fake-bold flags on top of the default link
 * styling.
 */
package com.redmadrobot.app.extension

import android.text.TextPaint
import android.text.style.URLSpan

class URLSpanStyled(url: String, private val isUnderlineText: Boolean, private val isFakeBoldText: Boolean) : URLSpan(url) {
    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = isUnderlineText
        ds.isFakeBoldText = isFakeBoldText
    }
}
