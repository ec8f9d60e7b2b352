/*
 * A clickable row with a title and a checkbox. The title comes from android:text or setTitle, and
 * the checkbox state is held in checked. Clicks on the row go to a FilterCheckboxClickListener
 * built with this view.
 */
package com.redmadrobot.app.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import com.redmadrobot.app.R
import unnamed.FilterCheckboxClickListener

class FilterCheckboxView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs, 0) {

    var checked = false
        set(value) {
            // Touches the CheckBox only when the value actually changes, so assigning the same
            // value again does nothing.
            if (field != value) {
                field = value

                val checkbox = findViewById<CheckBox>(R.id.item_filter_checkbox)
                checkbox.isChecked = value
            }
        }

    /**
     * Must be assigned, directly or through setOnCheckboxClickListener, before it is read, or
     * Kotlin throws for an uninitialized lateinit.
     */
    lateinit var checkboxClickListener: (Boolean) -> Unit

    init {
        LayoutInflater.from(context).inflate(R.layout.view_filter_checkbox, this, true)

        val styledAttrs = context.obtainStyledAttributes(
            attrs,
            R.styleable.FilterCheckboxView,
            0, 0
        )

        if (styledAttrs.hasValue(R.styleable.FilterCheckboxView_android_text)) {
            setTitle(styledAttrs.getString(R.styleable.FilterCheckboxView_android_text))
        }

        styledAttrs.recycle()

        setBackgroundResource(R.drawable.simple_selectable_background)

        setOnClickListener(
            FilterCheckboxClickListener(this)
        )
    }

    fun setOnCheckboxClickListener(onClickListener: (Boolean) -> Unit) {
        checkboxClickListener = onClickListener
    }

    /**
     * A null resource id passes null on to the other overload, which clears the title.
     */
    fun setTitle(@StringRes titleRes: Int?) {
        setTitle(titleRes?.let { context.getString(it) })
    }

    fun setTitle(title: CharSequence?) {
        findViewById<TextView>(R.id.item_filter_text).text = title
    }
}
