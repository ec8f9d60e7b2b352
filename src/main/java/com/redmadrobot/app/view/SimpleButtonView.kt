/*
 * Builds a button from an inflated layout holding a container, a text view and an icon, set up
 * from XML attributes in init and by setters afterwards. Content colour and background live in two
 * private properties. Each of their setters calls applyColors with the current pair, so changing
 * either repaints the text colour, the icon tint and the container background together. setEnabled
 * paints fixed disabled colours without touching the stored pair, so enabling again brings the
 * stored pair back. Clicks and text go to the inner views.
 */
package com.redmadrobot.app.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import com.redmadrobot.app.R
import kotlinx.android.synthetic.main.view_simple_button.view.*

class SimpleButtonView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs, 0, 0) {

    // Initial values are assigned without running the setter, so the layout's own colours stay
    // until a colour or background is set here or from attributes.
    private var _contentColor: Int = ContextCompat.getColor(context, R.color.colorPrimary)
        set(new) {
            field = new
            applyColors(new, _background)
        }
    private var _background: Drawable? = ContextCompat.getDrawable(context, R.drawable.button_rounded)
        set(new) {
            field = new
            applyColors(_contentColor, new)
        }

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.view_simple_button, this, true)

        // The layout is inflated first because every setter below writes to the inner views.
        with(context.obtainStyledAttributes(attrs, R.styleable.SimpleButtonView, 0, 0)) {
            setText(getText(R.styleable.SimpleButtonView_text))

            setIcon(getDrawable(R.styleable.SimpleButtonView_icon))

            // Assigning background goes through the setBackground override, so the drawable lands
            // on the container rather than on this layout.
            getDrawable(R.styleable.SimpleButtonView_background)?.let { background = it }

            // The colorPrimary default stays unless a colour is given explicitly (opaque white
            // included, whose value is -1).
            if (hasValue(R.styleable.SimpleButtonView_contentColor)) {
                setContentColor(getColor(R.styleable.SimpleButtonView_contentColor, 0))
            }

            // -1 marks an absent attribute, so the typeface is only replaced when a font resource
            // is given.
            getResourceId(R.styleable.SimpleButtonView_fontResource, -1).let {
                if (it != -1) {
                    simple_button_text.typeface = ResourcesCompat.getFont(context, it)
                }
            }

            // -1f is the absent marker, so an explicit letterSpacing of -1 is ignored.
            getFloat(R.styleable.SimpleButtonView_letterSpacing, -1f).let {
                if (it != -1f) {
                    simple_button_text.letterSpacing = it
                }
            }

            recycle()
        }
    }

    private fun applyColors(contentColor: Int, backgroundDrawable: Drawable?) {
        simple_button_text.setTextColor(contentColor)
        simple_button_icon.imageTintList = ColorStateList.valueOf(contentColor)
        simple_button_container.background = backgroundDrawable
    }

    override fun setBackground(background: Drawable?) {
        _background = background
    }

    override fun setBackgroundResource(backgroundRes: Int) {
        _background = ContextCompat.getDrawable(context, backgroundRes)
    }

    fun setContentColor(@ColorInt color: Int) {
        _contentColor = color
    }

    fun setContentColorRes(@ColorRes colorRes: Int) {
        _contentColor = ContextCompat.getColor(context, colorRes)
    }

    // When disabled, the view uses text_secondary_color and button_deactivated. For example,
    // disabling and then enabling repaints the view with _contentColor and _background again.
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)

        simple_button_container.isEnabled = enabled
        if (enabled) {
            applyColors(_contentColor, _background)
        } else {
            applyColors(
                ContextCompat.getColor(context, R.color.text_secondary_color),
                ContextCompat.getDrawable(context, R.drawable.button_deactivated)
            )
        }
        simple_button_container.isEnabled = enabled
    }

    // A null id hides the icon and leaves the previous image in place.
    fun setIcon(@DrawableRes drawableId: Int?) {
        simple_button_icon.isVisible = drawableId != null

        drawableId?.let { simple_button_icon.setImageResource(it) }
    }

    fun setIcon(drawable: Drawable?) {
        simple_button_icon.isVisible = drawable != null

        drawable?.let { simple_button_icon.setImageDrawable(it) }
    }

    // The container handles clicks, so the listener receives the container rather than this view.
    override fun setOnClickListener(listener: OnClickListener?) {
        simple_button_container.setOnClickListener(listener)
    }

    fun setText(text: CharSequence?) {
        simple_button_text.text = text
    }

    fun setText(textRes: Int) {
        simple_button_text.text = context.getText(textRes)
    }
}
