/*
 * Keeps typed characters in a StringBuilder capped at PIN_LENGTH and owns one ImageView per
 * position. Every change goes through update, which re-marks the dots from the buffer length and
 * then passes the whole text to the change listener. addChar, removeLastChar and clearInput are
 * the only writers, and the aliases delegate to them. addChar calls the filled callback after
 * update, so the change listener sees the full PIN first.
 */
package com.redmadrobot.app.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import com.redmadrobot.app.R

/**
 * PIN field that keeps the typed digits hidden and shows one dot per position; a dot is activated
 * once its digit is typed. The filled listener gets the PIN when all positions are typed.
 */
class HiddenEditText(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private val text = StringBuilder()
    private var onFilled: (String) -> Unit = {}
    private var onTextChanges: (String) -> Unit = {}

    init {
        gravity = Gravity.CENTER
        // 16 dp in pixels: at density 2.0, size is 32, so each dot is 32x32 px with 16 px of
        // margin on each side.
        val size = (16 * resources.displayMetrics.density).toInt()
        repeat(PIN_LENGTH) {
            addView(ImageView(context).apply { setImageResource(R.drawable.pin_digit_background) },
                LayoutParams(size, size).apply { setMargins(size / 2, 0, size / 2, 0) })
        }
    }

    fun setOnFilledListener(listener: (String) -> Unit) {
        onFilled = listener
    }

    fun setOnTextChangesListener(listener: (String) -> Unit) {
        onTextChanges = listener
    }

    fun addChar(char: Char) {
        // A fifth character is dropped, so the filled listener fires once per fill until a
        // character is removed again.
        if (text.length >= PIN_LENGTH) return
        text.append(char)
        update()
        if (text.length == PIN_LENGTH) onFilled(text.toString())
    }

    fun addDigit(digit: Char) = addChar(digit)

    fun removeLastChar() {
        if (text.isEmpty()) return
        text.setLength(text.length - 1)
        update()
    }

    fun clearInput() {
        text.setLength(0)
        update()
    }

    fun clearPin() = clearInput()

    fun setDotsDrawable(drawableRes: Int) {
        for (i in 0 until childCount) (getChildAt(i) as ImageView).setImageResource(drawableRes)
    }

    fun setDigitBackground(backgroundRes: Int) = setDotsDrawable(backgroundRes)

    private fun update() {
        // Dot i is activated while i < length: with "12" typed, dots 0 and 1 are activated, dots 2
        // and 3 are not.
        for (i in 0 until childCount) getChildAt(i).isActivated = i < text.length
        onTextChanges(text.toString())
    }

    private companion object {
        const val PIN_LENGTH = 4
    }
}
