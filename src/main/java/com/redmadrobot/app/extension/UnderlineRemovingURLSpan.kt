/*
 * A link span drawn with default link styling, except that the underline is always off.
 */
package com.redmadrobot.app.extension

import android.text.TextPaint
import android.text.style.URLSpan

class UnderlineRemovingURLSpan(urlSpan: URLSpan, url: String) : URLSpan(url) {
    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = false
    }
}
