/*
 * A toggle button that can take its typeface from a font resource attribute and that ignores
 * clicks while checked.
 */
package com.redmadrobot.app.view

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatToggleButton
import androidx.core.content.res.ResourcesCompat
import com.redmadrobot.app.R

class FixedToggleButton(context: Context, attrs: AttributeSet?) : AppCompatToggleButton(context, attrs, 0) {

    /**
     * -1 means no font attribute was given, so the default typeface stays.
     */
    private var fontResId = -1

    init {
        lateinit var attrsArray: TypedArray

        try {
            attrsArray = context.obtainStyledAttributes(
                attrs,
                R.styleable.FixedToggleButton, 0, 0
            )
            fontResId = attrsArray.getResourceId(R.styleable.FixedToggleButton_fontRes, fontResId)
        } finally {
            attrsArray.recycle()
        }

        if (fontResId != -1) {
            val typeface = ResourcesCompat.getFont(context, fontResId)
            if (typeface != null) {
                this.typeface = typeface
            }
        }
    }

    /**
     * Once checked, a click cannot uncheck it: this returns false without running click handling,
     * and only code can clear the state.
     */
    override fun performClick(): Boolean {
        return if (!isChecked) {
            super.performClick()
        } else {
            false
        }
    }
}
