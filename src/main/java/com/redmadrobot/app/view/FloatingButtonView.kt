/*
 * A button built from an inflated TextView whose label, fill color and text color come from styled
 * attributes. setEnabled swaps its look between an enabled and a disabled style. The stored
 * buttonColor and textColor let setEnabled(true) restore the colors that the disabled style
 * replaced. Clicks are routed to the inner TextView through throttleClick.
 */
package com.redmadrobot.app.view

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.redmadrobot.app.R
import unnamed.disable
import unnamed.enable
import unnamed.throttleClick

class FloatingButtonView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {

    var buttonText = ""
        set(value) {
            field = value

            val contentView = findViewById<TextView>(R.id.view_floating_button_text)
            contentView.text = field
        }
    private var textColor = Color.WHITE

    /**
     * The initializer sets the field without running the setter. The setter looks up the inner
     * TextView, so it runs only from init, after the layout is inflated.
     */
    private var buttonColor = ContextCompat.getColor(context, R.color.colorAccent)
        set(value) {
            field = value

            val contentView = findViewById<TextView>(R.id.view_floating_button_text)
            contentView.backgroundTintList = ColorStateList.valueOf(field)
        }
    private var disabledColor = ContextCompat.getColor(context, R.color.color_btn_disabled)

    init {
        LayoutInflater.from(context).inflate(R.layout.view_floating_button, this, true)

        lateinit var attrsArray: TypedArray

        try {
            attrsArray = context.obtainStyledAttributes(
                attrs,
                R.styleable.FloatingButtonView,
                0, 0
            )
            // Attribute indices 2, 1 and 0 give the label, fill color and text color; missing ones
            // keep the defaults above.
            buttonText = attrsArray.getString(2) ?: ""
            buttonColor = attrsArray.getColor(1, buttonColor)
            setTextColor(attrsArray.getColor(0, textColor))
        } finally {
            attrsArray.recycle()
        }
    }

    private fun setTextColor(color: Int) {
        textColor = color
        findViewById<TextView>(R.id.view_floating_button_text).setTextColor(textColor)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)

        val contentView = findViewById<TextView>(R.id.view_floating_button_text)

        // Each branch replaces the background drawable, so the tint has to be applied again after
        // it.
        if (enabled) {
            contentView.background = contentView.context.getDrawable(R.drawable.simple_ripple)
            contentView.backgroundTintList = ColorStateList.valueOf(buttonColor)
            contentView.setTextColor(textColor)
            contentView.enable()
        } else {
            contentView.background = contentView.context.getDrawable(R.drawable.bkg_pressed_btn)
            contentView.backgroundTintList = ColorStateList.valueOf(disabledColor)
            contentView.setTextColor(contentView.context.getColor(R.color.darkGray))
            contentView.disable()
        }
    }

    /**
     * Takes a Kotlin lambda, unlike View.setOnClickListener, and attaches it to the inner TextView
     * rather than to this layout.
     */
    fun setOnClickListener(click: () -> Unit) {
        findViewById<TextView>(R.id.view_floating_button_text).throttleClick { click() }
    }
}
