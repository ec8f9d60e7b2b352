/*
 * Shows a horizontal label with optional left and right icons and a progress bar that replaces the
 * text while loading. Layout, padding and background are set in init, then XML attributes go
 * through the same public setters callers use. setText draws the currency symbol in a separate
 * font, and setBackgroundColor tints the existing background rather than replacing it.
 */
package com.redmadrobot.app.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.redmadrobot.app.R
import com.redmadrobot.app.view.snackbar.CustomTypefaceSpan
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import unnamed.dpToPxInt

open class LabelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    val leftIcon: ImageView
    val progressBar: ProgressBar
    private val label: TextView
    private val rightIcon: ImageView

    /**
     * Children are looked up first because setText, setTextColor and the icon setters below write
     * to them.
     */
    init {
        LayoutInflater.from(context).inflate(2131558817, this, true)
        leftIcon = findViewById(2131362907)
        progressBar = findViewById(2131363091)
        label = findViewById(2131362822)
        rightIcon = findViewById(2131363105)

        orientation = HORIZONTAL
        setPadding(12.dpToPxInt(), 8.dpToPxInt(), 12.dpToPxInt(), 8.dpToPxInt())
        setBackgroundResource(2131231262)

        // Indexes refer to R.styleable.LabelView as read here: 0 is background color, 1 is left
        // icon, 2 is right icon, 3 is text, 4 is text color. Missing text becomes an empty string.
        val a = context.obtainStyledAttributes(attrs, R.styleable.LabelView)
        val text = a.getString(3).orEmpty()
        setText(text)

        // Goes through the overridden setBackgroundColor, so the color tints the drawable set just
        // above.
        if (a.hasValue(0)) {
            setBackgroundColor(a.getColor(0, Color.WHITE))
        }
        if (a.hasValue(4)) {
            setTextColor(a.getColor(4, Color.WHITE))
        }
        if (a.hasValue(1)) {
            setLeftIcon(a.getResourceId(1, -1))
        }
        if (a.hasValue(2)) {
            setRightIcon(a.getResourceId(2, -1))
        }
        // Must follow all reads; the TypedArray goes back to a shared pool.
        a.recycle()
    }

    /**
     * The initializer does not run the setter, so setState first runs when isLoading is assigned.
     */
    var isLoading: Boolean = false
        set(value) {
            field = value
            setState(value)
        }

    private fun setState(isLoading: Boolean) {
        leftIcon.isVisible = !isLoading && leftIcon.drawable != null
        // Invisible rather than gone keeps the label's space in the layout.
        label.isInvisible = isLoading
        progressBar.isVisible = isLoading
    }

    fun setText(text: String) {
        var finalText: CharSequence = text
        val symbolRubles = context.getString(2131886703)
        // Only the first match is styled: with a one-character symbol at index 4, the span covers
        // 4 to 5. If the symbol is absent or the font fails to load, the text is shown without a
        // span.
        val start = text.indexOf(symbolRubles)
        val end = start + symbolRubles.length
        if (start != -1) {
            val spannable = SpannableString.valueOf(text)
            finalText = spannable
            ResourcesCompat.getFont(context, 2131296258)?.let {
                spannable.setSpan(CustomTypefaceSpan(null, it), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        label.text = finalText
    }

    fun setTextColor(@ColorInt color: Int) {
        label.setTextColor(color)
    }

    override fun setBackgroundColor(@ColorInt color: Int) {
        ViewCompat.setBackgroundTintList(this, ColorStateList.valueOf(color))
    }

    fun setLeftIcon(@DrawableRes iconResId: Int?) {
        // Null hides the icon and clears its drawable, which setState checks before showing it
        // again.
        leftIcon.isVisible = iconResId != null
        if (iconResId != null) {
            leftIcon.setImageResource(iconResId)
        } else {
            leftIcon.setImageDrawable(null)
        }
    }

    fun setRightIcon(@DrawableRes iconResId: Int?) {
        rightIcon.isVisible = iconResId != null
        if (iconResId != null) {
            rightIcon.setImageResource(iconResId)
        } else {
            rightIcon.setImageDrawable(null)
        }
    }
}
