/*
 * Text field that works with one MaskWatcher at a time. The styled hint text and color are read
 * once at construction and handed to any MaskWatcher added as a listener. After that, the
 * watcher's raw text drives focus and cursor handling. While the field is empty, the mask hint
 * shows only when it is focused.
 */
package com.redmadrobot.app.ui.auth.userdata

import android.content.Context
import android.graphics.Rect
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import com.google.android.material.textfield.TextInputEditText
import com.redmadrobot.app.R
import unnamed.MaskWatcher

class MaskedHintEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : TextInputEditText(context, attrs, 0) {

    private var maskedWatcher: MaskWatcher? = null
    lateinit var maskedHint: String
    @ColorInt private var maskedHintColor: Int = context.getColor(R.color.colorHintMasked)

    init {
        // Attribute index 0 is the hint text, empty if unset, and index 1 is the color, which
        // falls back to the colorHintMasked resource. The array must be recycled after reading.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.MaskedHintEditText, 0, 0)
        maskedHint = typedArray.getString(0) ?: ""
        maskedHintColor = typedArray.getColor(1, maskedHintColor)
        typedArray.recycle()
    }

    override fun addTextChangedListener(watcher: TextWatcher) {
        (watcher as? MaskWatcher)?.let {
            // Only the latest MaskWatcher stays attached. Color changes made later reach it only
            // the next time a MaskWatcher is added.
            removeTextChangedListener(maskedWatcher)
            maskedWatcher = it
            it.applyHint(maskedHint)
            it.hintColor = maskedHintColor
        }
        super.addTextChangedListener(watcher)
    }

    val rawText: String
        get() = maskedWatcher?.rawText ?: text?.toString() ?: ""

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
        maskedWatcher?.let {
            if (focused && rawText.isEmpty()) {
                it.applyHint(maskedHint)
            } else if (!focused && rawText.isEmpty()) {
                it.applyHint("")
            }
        }
    }

    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        super.onSelectionChanged(selStart, selEnd)
        var e = selEnd
        // the cursor must not go past the entered raw text
        maskedWatcher?.rawText?.let {
            e = it.length
        }
        // Example: raw text "12" gives e = 2, so a tap at offset 7 moves the cursor to 2. Without
        // a watcher, e is selEnd, so the cursor never moves here.
        if (selStart > e) setSelection(e)
    }

    fun setMaskedHintColor(@ColorInt color: Int) {
        maskedHintColor = color
    }

    fun setMaskedHintColorId(@ColorRes colorId: Int) {
        maskedHintColor = context.getColor(colorId)
    }
}
